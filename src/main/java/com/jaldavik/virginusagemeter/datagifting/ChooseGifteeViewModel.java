package com.jaldavik.virginusagemeter.datagifting;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.network.models.DataGiftingModel;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;

public class ChooseGifteeViewModel extends DataViewModel<DataGiftingModel> {

    public void fetchGiftee(String mobile, Feedback<DataGiftingModel> feedback){
        execute(VMAFactory.getDataGiftingService().checkProfanityText(mobile), feedback);
    }
}
