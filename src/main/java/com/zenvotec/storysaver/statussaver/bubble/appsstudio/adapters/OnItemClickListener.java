/*
 * Callback that receives the MediaInfo of a chosen item.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio.adapters;

import com.zenvotec.storysaver.statussaver.bubble.appsstudio.MediaInfo;

public interface OnItemClickListener {
    void onItemClick(MediaInfo mediaInfo);
}
