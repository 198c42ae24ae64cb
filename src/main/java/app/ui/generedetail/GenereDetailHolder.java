/*
 * Empty public class with only a no-argument constructor and no state.
 */
package app.ui.generedetail;

public class GenereDetailHolder {
  public GenereDetailHolder() {
  }
}
