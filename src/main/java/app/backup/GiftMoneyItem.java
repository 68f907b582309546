/*
 * Classified item whose display name and JSON source are one fixed string.
 */
package app.backup;

public class GiftMoneyItem extends BaseClassifiedItem {

    @Override
    public String classifyName() {
        return "礼金";
    }

    @Override
    public String originJson() {
        return "礼金";
    }

}
