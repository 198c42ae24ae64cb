/*
 * Holds a user's name and a flag value as plain strings that default to empty, with a toString
 * that prints both.
 */
package app.settings.user;

public class UserDetails {
    public String name="";
    public String newFlag="";

    @Override
    public String toString() {
        return "Details{" +
                "name='" + this.name + '\'' +
                ", nueva=" + this.newFlag +
                '}';
    }
}
