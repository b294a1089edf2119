package com.evvavo.sdk.android;

/**
 * Fullscreen banners add a close callback to the standard banner callbacks.
 */
public interface IFullScreenBannerViewListener extends IBannerViewListener {

	/* Пользователь закрыл шторку с рекламой */
	void onBannerClose();
}
