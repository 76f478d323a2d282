/*
 * Adapts a Retrofit series-info call to a one-argument function. Whichever way the call ends, kind
 * 1 calls the function exactly once, with an InfoSerie or with null, so the function must handle
 * null.
 */
package listeners;

import drasalix.fourk.models.InfoSerie;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;

/** 1: hands the series info to the callback, or null when the call failed or was refused. */
public class SeriesResponseCallback implements Callback<InfoSerie> {
    private final Function1 callback;
    private final int kind;

    public SeriesResponseCallback(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<InfoSerie> call, Response<InfoSerie> response) {
        switch (kind) {
            case 1:
                // A reply outside 2xx gives null, just as a network failure does. A 2xx reply with
                // no body also gives null, because body() is then null.
                callback.invoke(response.isSuccessful() ? response.body() : null);
                break;
        }
    }

    @Override
    public void onFailure(Call<InfoSerie> call, Throwable t) {
        switch (kind) {
            case 1:
                callback.invoke(null);
                break;
        }
    }
}
