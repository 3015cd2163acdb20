/*
 * Holds three string values for a video entry (an identifier, an image URL and an entry date),
 * which are set and read through plain getters and setters with no checks.
 */
package com.seldeto.rechMe.Api.Object;

public class VideoObject {

    private String Id;
    private String ImageUrl;
    private String Entrydate;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getEntrydate() {
        return Entrydate;
    }

    public void setEntrydate(String entrydate) {
        Entrydate = entrydate;
    }
}
