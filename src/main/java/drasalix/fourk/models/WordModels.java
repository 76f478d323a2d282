/*
 * Carries the localized words that ViewHelper sets directly through the public fields; the getters
 * only read them.
 */
package drasalix.fourk.models;

/** The page's words, from res/values/strings.xml. */
public class WordModels {
    public String series, season, seasons, orderDefault, orderAToZ, orderZToA;

    public String getSeries() {
        return series;
    }

    public String getSeason() {
        return season;
    }

    public String getSeasons() {
        return seasons;
    }
}
