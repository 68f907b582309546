/*
 * Section list entries report item type -99 for headers and -100 otherwise.
 */
package app.backup;

import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class BaseSectionItem implements SectionEntity {

    @Override
    public int getItemType() {
        return isHeader() ? -99 : -100;
    }

}
