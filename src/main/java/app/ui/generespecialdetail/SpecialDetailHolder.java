/*
 * Empty public class with only a no-argument constructor and no fields.
 */
package app.ui.generespecialdetail;

public class SpecialDetailHolder {
  public SpecialDetailHolder() {
  }
}
