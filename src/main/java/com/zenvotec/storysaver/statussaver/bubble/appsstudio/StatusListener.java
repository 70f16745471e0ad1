/*
 * Callback that receives the adapter position of a tapped list cell.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

public interface StatusListener {
    public void onItemClick(int position);

}
