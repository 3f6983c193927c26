// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by any registry: the title, description and thumbnail a shared medium takes (nothing is sent anywhere).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
