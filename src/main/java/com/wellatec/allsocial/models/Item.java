package com.wellatec.allsocial.models;

/**
 * Plain data holder for one entry: image, title, url and desktop value.
 */
public class Item {


    private String IMAGE;

    private String TITLE;
    private String url;
    private int desktop;


    /**
     * Argument order is image, title, url, desktop; the three strings are easy to swap unnoticed.
     */
    public Item(String IMAGE, String TITLE, String url, int desktop) {
        this.IMAGE = IMAGE;
        this.TITLE = TITLE;
        this.url = url;
        this.desktop = desktop;
    }

    /**
     * Leaves the strings null and desktop 0 until the setters fill them.
     */
    public Item() {

    }



    /**
     * @return The IMAGE
     */
    public String getIMAGE() {
        return IMAGE;
    }

    /**
     * @param IMAGE The IMAGE
     */
    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    /**
     * @return The TITLE
     */
    public String getTITLE() {
        return TITLE;
    }

    /**
     * @param TITLE The TITLE
     */
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * @return The desktop
     */
    public int getDesktop() {
        return desktop;
    }

    /**
     * @param desktop The desktop
     */
    public void setDesktop(int desktop) {
        this.desktop = desktop;
    }

}
