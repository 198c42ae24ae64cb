/*
 * Empty public class with no fields, constructors or methods.
 */
package ui.adult.detail;

public class AdultDetailStub {
}
