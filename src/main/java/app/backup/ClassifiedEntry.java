/*
 * Classified item whose name and origin JSON both return one fixed literal.
 */
package app.backup;

public class ClassifiedEntry extends BaseClassifiedItem {

    @Override
    public String classifyName() {
        return "借出";
    }

    @Override
    public String originJson() {
        return "借出";
    }
}
