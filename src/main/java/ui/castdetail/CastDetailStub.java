/*
 * Empty public class with no fields, constructors or methods.
 */
package ui.castdetail;

public class CastDetailStub {
}
