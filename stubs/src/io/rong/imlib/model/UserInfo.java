// A small stand-in for the RongCloud IM SDK (io.rong), written for this app, with only the members
// the app calls.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user as the IM shows them: id, name and avatar.
 */
public class UserInfo {

    private String id;
    private String name;
    private Uri portraitUri;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }
}
