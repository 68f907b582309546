/*
 * Receives chat item lists through separate callbacks for appended, loaded and removed data.
 */
package lyb.gallery;

import com.drarorix.lyb.base.recyclerview.LybMultiViewBean;

import java.util.List;

public interface ChatDataListener {
    void onDataAppended(List<LybMultiViewBean> list);

    void onDataLoaded(List<LybMultiViewBean> list);

    void onDataRemoved(List<LybMultiViewBean> list);
}
