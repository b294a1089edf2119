package com.evvavo.sdk.android;

import com.evvavo.sdk.android.datasource.responce.BaseResponse;

/**
 * Callbacks for video ads; this does not extend IBannerViewListener, so no click callback is
 * declared.
 */
public interface IVideoBannerListener {

	/* Видео и баннер с информацией загружены */
	void onBannerLoaded();

	/* Ошибка загрузки рекламы */
	void onBannerLoadError(BaseResponse response);

	/* Баннер с информацией на устройстве пользователя появился */
	void onBannerOpen();

	/* Баннер с информацией на устройстве пользователя скрыт */
	void onBannerClose();

	/* Начался показ видео */
	void onVideoStarted();

	/* Показ видео завершен */
	void onVideoCompleted();
}
