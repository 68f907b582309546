/*
 * Mutable pair holding a name and a double amount.
 */
package app.backup;

public class NamedAmount {
    public NamedAmount(String name, double amount) {
        this.name = name;

        this.amount = amount;
    }

    public String name;
    public double amount;
}
