/*
 * Binds each FairData item to a flippable card and passes card clicks and button clicks to a
 * FairDataInterface listener. It stores the flipper of the last clicked card, so that clicking a
 * different card first turns the earlier card back.
 */
package com.jaldavik.virginusagemeter.adapters

import android.content.Context
import android.view.View
import android.widget.ViewFlipper
import com.jaldavik.virginusagemeter.R
import com.jaldavik.virginusagemeter.databinding.FairdataItemBinding
import com.jaldavik.virginusagemeter.models.FairData
import com.jaldavik.virginusagemeter.util.AnimUtils

class FairDataAdapterKotlin(val context: Context, list: List<FairData>, private var fairDataListener: FairDataInterface) : DataListAdapter<FairData, FairdataItemBinding>(context, list) {

    // flipper of the card that was clicked last
    private var flipper:ViewFlipper?=null

    override fun getLayoutId(): Int {
        return R.layout.fairdata_item
    }

    override fun bindItem(binding: FairdataItemBinding, data: FairData, position: Int) {
        binding.fairData=data
        binding.viewFlipper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // turn the previously clicked card back if it still shows its back side
                var fv = flipper
                // The stored card is turned back only if it is another card showing child 1.
                // Clicking the same card again leaves the flip to the listener.
                if (fv!=null && fv != binding.viewFlipper && fv.displayedChild == 1)
                    AnimUtils.flip(fv, AnimUtils.RotateDirection.L_TO_R, context.resources.getInteger(R.integer.card_flip_duration))
                // The listener gets a one-based position: item 0 is reported as 1.
                // onPositionChanged below gets the zero-based position.
                fairDataListener.onCardFlipped(binding.viewFlipper, position+1)
                flipper=binding.viewFlipper
            }
        })
        binding.buttonTextView.setOnClickListener { fairDataListener.onPositionChanged(position) }
    }

    interface FairDataInterface {
        fun onCardFlipped(flipper:ViewFlipper, position: Int)
        fun onPositionChanged(position: Int)
    }

}
