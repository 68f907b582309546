package app.backup;

/**
 * A category and the keywords that fall under it (FruitCategory, RedPacketItem...).
 */
public abstract class BaseClassifiedItem {

    public abstract String classifyName();

    public abstract String originJson();
}
