/*
 * Holds one login entry's type name, uuId, user name and icon URL in public fields, with a
 * matching getter and setter for each and a toString that prints all four.
 */
package com.login.base.repository.bean;

public class LoginRecord extends BaseLoginBean {
    public String loginTypeName;
    public String uuId;
    public String userName;
    public String userIconUrl;

    /**
     * The fields are public, so code can read or write them directly as well as through these
     * accessors, and both paths see the same value.
     */
    public String getLoginTypeName() {
        return loginTypeName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuId() {
        return uuId;
    }

    public void setLoginTypeName(String loginTypeName) {
        this.loginTypeName = loginTypeName;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, and a null field prints as the word null
        // between them, for example userName='null'.
        return "LoginRecord{" +
                "loginTypeName='" + loginTypeName + '\'' +
                ", uuId='" + uuId + '\'' +
                ", userName='" + userName + '\'' +
                ", userIconUrl='" + userIconUrl + '\'' +
                '}';
    }
}
