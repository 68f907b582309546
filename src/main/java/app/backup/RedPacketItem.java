/*
 * Fixed strings for one classified item: the classify name 红包 and the originJson text 红包、压岁钱.
 */
package app.backup;

public class RedPacketItem extends BaseClassifiedItem{

    @Override
    public String originJson() {
        return "红包、压岁钱";
    }

    @Override
    public String classifyName() {
        return "红包";
    }

}
