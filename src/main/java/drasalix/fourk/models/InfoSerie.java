/*
 * Gson target for the series-info reply.
 */
package drasalix.fourk.models;

import java.util.ArrayList;
import java.util.List;

/** The provider's get_series_info answer: the seasons and the series' info. */
public class InfoSerie {
    /**
     * Because the fields start out initialised, a reply without "seasons" or "info" leaves them
     * empty rather than null. An explicit JSON null still gives null.
     */
    private List<Object> seasons = new ArrayList<>();
    private Info info = new Info();

    public List<Object> getSeasons() {
        return seasons;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private List<String> backdrop_path = new ArrayList<>();

        public List<String> getBackdrop_path() {
            return backdrop_path;
        }
    }
}
