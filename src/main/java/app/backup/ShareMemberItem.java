package app.backup;

/**
 * One avatar in the Found tab's partner grid; addButton marks the trailing "invite" entry.
 */
public class ShareMemberItem {
    public String avatarUrl;
    public String name;
    public String uuid;
    public boolean addButton;

    public ShareMemberItem(String avatarUrl, String name, String uuid, boolean addButton) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.uuid = uuid;
        this.addButton = addButton;
    }
}
