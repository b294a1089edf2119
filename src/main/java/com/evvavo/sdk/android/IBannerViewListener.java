package com.evvavo.sdk.android;

import com.evvavo.sdk.android.datasource.responce.BaseResponse;

/**
 * Callbacks for a standard banner; load failures arrive as a BaseResponse.
 */
public interface IBannerViewListener{

	void onBannerLoaded();
	
	/* Ошибка загрузки рекламы */
	void onBannerLoadError(BaseResponse response);
	
	/* Пользователь кликнул по баннеру */
	void onBannerClick();
}
