/*
 * Listens to a Realm channel query and, on every change, narrows the given category list to the
 * categories that own at least one of the channels in the results.
 */
package callback;

import java.util.ArrayList;
import java.util.List;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.models.CategoryModel;
import drasalix.fourk.models.EPGChannel;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/** 1: the catch-up query's listener; keeps in MyApp.extraCategories the categories of its channels. */
public class ChannelCallback implements RealmChangeListener<RealmResults<EPGChannel>> {
    private final int kind;
    private final List<CategoryModel> categories;

    public ChannelCallback(int kind, List<CategoryModel> categories) {
        this.kind = kind;
        this.categories = categories;
    }

    @Override
    public void onChange(RealmResults<EPGChannel> channels) {
        switch (kind) {
            case 1:
                ArrayList<CategoryModel> withArchive = new ArrayList<>();
                // The order follows categories, and break adds each category at most once: for A,
                // B and C with channels only in C and B, the result is B, C.
                for (CategoryModel category : categories) {
                    for (EPGChannel channel : channels) {
                        if (category.getId().equals(channel.getCategory_id())) {
                            withArchive.add(category);
                            break;
                        }
                    }
                }
                // Each change replaces the whole list; any kind other than 1 leaves it as it was.
                MyApp.extraCategories = withArchive;
                break;
        }
    }
}
