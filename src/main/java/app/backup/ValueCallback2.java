/*
 * Callback interface with four notification methods and two source-retained marker annotations.
 */
package app.backup;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ValueCallback2 {
    
    public void onIndex(int index);
    
    public void onRange(int type, int index, @IntRange(from = 0L)
    int count);
    
    public void onValues(java.lang.String[] values, @IntHint
    int mimeType);
    
    public void onScale(float elevation);
    
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceHint {
    }
    
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceTag {
    }
}
