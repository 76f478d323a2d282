/*
 * Holds one series' catalogue fields. AppHelper's queries refer to name, category_id, is_favorite
 * and is_watched by their field names, so renaming any of these fields breaks those queries.
 */
package drasalix.fourk.models;

/** A series as the provider lists it, with the app's favourite and watched marks. */
public class SeriesModel {
    private String series_id;
    private String name;
    private String category_id;
    private String image;
    private String stream_icon;
    private String plot;
    private String genre;
    private String releaseDate;
    private String rating;
    private String cast;
    private String director;
    private String age;
    private boolean is_favorite;
    private boolean is_watched;

    public String getSeries_id() {
        return series_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getPlot() {
        return plot;
    }

    public String getGenre() {
        // genre and rating come back as an empty string instead of null, so callers can show them
        // directly. The other getters return null unchanged.
        return genre == null ? "" : genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRating() {
        return rating == null ? "" : rating;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getAge() {
        return age;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }
}
