/*
 * Public-field holder for one promoted app's display text, image URLs and links, shown by
 * SuggestedAppAdapter.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

public class SuggestedAppModel {
    public String appName;
    public String icon;
    public String rating;
    public String installs;
    public String promotionLink;
    public String pubName;
    public String description;
    public String promotionPhoto;
    public String packageName;
}
