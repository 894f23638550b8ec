/*
 * A callback for reporting a click on a list item by its position.
 */
package com.jaldavik.virginusagemeter.datapack;

public interface DataPackItemClick {
    void onItemClick(int position);
}
