/*
 * Fills the commodity detail page from a parsed DetailData. It first stores the detail HTML, the
 * action infos, the images and the thumbnails on the page view. It then sets each text, tag,
 * button, section and list, hiding the views whose source field is empty. The click listeners it
 * attaches (album, primary button, secondary block, tertiary button, image section and share) keep
 * a reference to this task and read the activity and action infos back through it. It ends by
 * calling the activity's onDataLoaded with the page view's data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CommodityDetailPageView;

public final class DetailPopulateTask implements Runnable {
    /**
     * These fields are read by the listeners this task creates, which reach the page view, the
     * data and the activity through it.
     */
    final CommodityDetailPageView pageView;
    final DetailData data;
    final Activity activity;

    public DetailPopulateTask(CommodityDetailPageView pageView, DetailData data, Activity activity) {
        this.pageView = pageView;
        this.data = data;
        this.activity = activity;
    }

    public final void run() {
        // A null data skips all population but still reaches the onDataLoaded call at the end.
        if(this.data != null) {
            // These are stored before any view is filled, because the checks and listeners below
            // read them back through getImages, getSecondaryInfo, getTertiaryInfo and
            // getImageInfo.
            CommodityDetailPageView.setHtml(this.pageView, this.data.commodity.detail);
            CommodityDetailPageView.setSecondaryInfo(this.pageView, this.data.secondary.action);
            CommodityDetailPageView.setImages(this.pageView, this.data.commodity.images);
            CommodityDetailPageView.setTertiaryInfo(this.pageView, this.data.tertiary.action);
            CommodityDetailPageView.setImageInfo(this.pageView, this.data.imageSection.action);
            CommodityDetailPageView.setThumbnails(this.pageView, this.data.thumbnails);
            if(this.data.commodity != null) {
                int size;
                // Only the first image is shown here; an empty first entry leaves the main image
                // view unsized, unloaded and without the album click.
                if(!CommodityDetailPageView.getImages(this.pageView)[0].equals("")) {
                    // The square side is 95% of the screen width. For example, a width of 1080
                    // gives 1080*95/100 = 1026; the multiplication comes first so the integer
                    // division does not truncate the percentage to zero.
                    size = CommodityDetailPageView.getActivity(this.pageView).screenWidth * 95 / 100;
                    CommodityDetailPageView.getImageView(this.pageView).getLayoutParams().width = size;
                    CommodityDetailPageView.getImageView(this.pageView).getLayoutParams().height = size;
                    CommodityDetailPageView.getActivity(this.pageView).imageLoader.loadImage(this.activity,
                        AlertHelper.getImageUrl(this.activity, CommodityDetailPageView.getImages(this.pageView)[0], size, size),
                        CommodityDetailPageView.getImageView(this.pageView),
                        CommodityDetailPageView.getActivity(this.pageView).placeholder, size, size, null, 0);
                    // Clicking the image opens the album with the full image array.
                    CommodityDetailPageView.getImageView(this.pageView).setOnClickListener(new AlbumOpenListener(this));
                }

                // An empty title, subtitle or price keeps whatever text the view already holds,
                // whereas the old price and the tags are hidden when empty.
                if(!this.data.commodity.title.equals("")) {
                    CommodityDetailPageView.getTitleView(this.pageView).setText(this.data.commodity.title);
                }

                if(!this.data.commodity.subtitle.equals("")) {
                    CommodityDetailPageView.getSubtitleView(this.pageView).setText(this.data.commodity.subtitle);
                }

                if(!this.data.commodity.price.equals("")) {
                    CommodityDetailPageView.getPriceView(this.pageView).setText(this.data.commodity.price);
                }

                if(!this.data.commodity.oldPrice.equals("")) {
                    CommodityDetailPageView.getOldPriceView(this.pageView).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getOldPriceView(this.pageView).setText(this.data.commodity.oldPrice);
                    // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, which strikes through the old price.
                    CommodityDetailPageView.getOldPriceView(this.pageView).getPaint().setFlags(16);
                } else {
                    CommodityDetailPageView.getOldPriceView(this.pageView).setVisibility(View.GONE);
                }

                // Each of the three tags is shown with its text when non-empty and set to GONE
                // otherwise, so it takes no space in the layout.
                if(!this.data.commodity.tag1.equals("")) {
                    CommodityDetailPageView.getTag1View(this.pageView).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getTag1View(this.pageView).setText(this.data.commodity.tag1);
                } else {
                    CommodityDetailPageView.getTag1View(this.pageView).setVisibility(View.GONE);
                }

                if(!this.data.commodity.tag2.equals("")) {
                    CommodityDetailPageView.getTag2View(this.pageView).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getTag2View(this.pageView).setText(this.data.commodity.tag2);
                } else {
                    CommodityDetailPageView.getTag2View(this.pageView).setVisibility(View.GONE);
                }

                if(!this.data.commodity.tag3.equals("")) {
                    CommodityDetailPageView.getTag3View(this.pageView).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getTag3View(this.pageView).setText(this.data.commodity.tag3);
                } else {
                    CommodityDetailPageView.getTag3View(this.pageView).setVisibility(View.GONE);
                }

                // The primary button shows only when the commodity has button data and the page
                // view has a primary action info. A button marked not visible, or either piece
                // missing, hides it.
                if(this.data.commodity.button != null && CommodityDetailPageView.getPrimaryInfo(this.pageView) != null) {
                    if(this.data.commodity.button.visible) {
                        CommodityDetailPageView.getPrimaryButton(this.pageView).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getPrimaryButton(this.pageView).setClickable(true);
                        CommodityDetailPageView.getPrimaryLabel(this.pageView).setText(this.data.commodity.button.text);
                        // An enabled button gets the background for style 0, 1 or 2 plus a click
                        // listener; any other style keeps the current background. A disabled
                        // button stays visible and clickable, takes the style-0 background, and
                        // gets no listener here.
                        if(!this.data.commodity.button.disabled) {
                            switch(this.data.commodity.button.style) {
                            case 0:
                                CommodityDetailPageView.getPrimaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_0);
                                break;
                            case 1:
                                CommodityDetailPageView.getPrimaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_1);
                                break;
                            case 2:
                                CommodityDetailPageView.getPrimaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_2);
                            }

                            // Clicking launches the page view's primary action info.
                            CommodityDetailPageView.getPrimaryButton(this.pageView).setOnClickListener(new PrimaryActionListener(this));
                        } else {
                            CommodityDetailPageView.getPrimaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_0);
                        }
                    } else {
                        CommodityDetailPageView.getPrimaryButton(this.pageView).setVisibility(View.GONE);
                    }
                } else {
                    CommodityDetailPageView.getPrimaryButton(this.pageView).setVisibility(View.GONE);
                }

                // The block's visibility follows its title alone; an empty subtitle or note keeps
                // the text the view already holds.
                if(this.data.secondary.title.equals("")) {
                    CommodityDetailPageView.getSecondaryBlock(this.pageView).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getSecondaryBlock(this.pageView).setVisibility(View.VISIBLE);
                    if(!this.data.secondary.title.equals("")) {
                        CommodityDetailPageView.getSecondaryTitle(this.pageView).setText(this.data.secondary.title);
                    }

                    if(!this.data.secondary.subtitle.equals("")) {
                        CommodityDetailPageView.getSecondarySub(this.pageView).setText(this.data.secondary.subtitle);
                    }

                    if(!this.data.secondary.note.equals("")) {
                        CommodityDetailPageView.getSecondaryNote(this.pageView).setText(this.data.secondary.note);
                    }

                    // The block becomes clickable only when a secondary action info was stored
                    // above.
                    if(CommodityDetailPageView.getSecondaryInfo(this.pageView) != null) {
                        CommodityDetailPageView.getSecondaryBlock(this.pageView).setOnClickListener(new TitleActionListener(this));
                    }
                }

                // The tertiary button follows the same rules as the primary button, using the
                // tertiary button data and the tertiary action info; its listener launches that
                // action info.
                if(this.data.tertiary.button != null && CommodityDetailPageView.getTertiaryInfo(this.pageView) != null) {
                    if(this.data.tertiary.button.visible) {
                        CommodityDetailPageView.getTertiaryButton(this.pageView).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getTertiaryButton(this.pageView).setClickable(true);
                        CommodityDetailPageView.getTertiaryLabel(this.pageView).setText(this.data.tertiary.button.text);
                        if(!this.data.tertiary.button.disabled) {
                            switch(this.data.tertiary.button.style) {
                            case 0:
                                CommodityDetailPageView.getTertiaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_0);
                                break;
                            case 1:
                                CommodityDetailPageView.getTertiaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_1);
                                break;
                            case 2:
                                CommodityDetailPageView.getTertiaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_2);
                            }

                            CommodityDetailPageView.getTertiaryButton(this.pageView).setOnClickListener(new SecondaryActionListener(this));
                        } else {
                            CommodityDetailPageView.getTertiaryButton(this.pageView).setBackgroundResource(R.drawable.commodity_button_0);
                        }
                    } else {
                        CommodityDetailPageView.getTertiaryButton(this.pageView).setVisibility(View.GONE);
                    }
                } else {
                    CommodityDetailPageView.getTertiaryButton(this.pageView).setVisibility(View.GONE);
                }

                // The image section is hidden when its title is empty.
                if(this.data.imageSection.title.equals("")) {
                    CommodityDetailPageView.getImageBlock(this.pageView).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getImageBlock(this.pageView).setVisibility(View.VISIBLE);
                    if(!this.data.imageSection.iconUrl.equals("")) {
                        size = AppUtils.dipToPx(this.activity, CommodityDetailPageView.getImageIcon(this.pageView).getWidth());
                        CommodityDetailPageView.getActivity(this.pageView).imageLoader.loadImage(this.activity,
                            AlertHelper.getImageUrl(this.activity, this.data.imageSection.iconUrl, size, size),
                            CommodityDetailPageView.getImageIcon(this.pageView),
                            CommodityDetailPageView.getActivity(this.pageView).placeholder, size, size, null, 0);
                    }

                    if(!this.data.imageSection.title.equals("")) {
                        CommodityDetailPageView.getImageTitle(this.pageView).setText(this.data.imageSection.title);
                    }

                    if(!this.data.imageSection.thumb.equals("")) {
                        // The variable size is reused here for a drawable id. A non-zero id from
                        // getDrawableId means the thumb names a bundled drawable, which is set
                        // directly. An id of 0 means the thumb is loaded as a URL at the thumb
                        // view's current width and height.
                        size = AppUtils.getDrawableId(CommodityDetailPageView.getActivity(this.pageView), this.data.imageSection.thumb);
                        if(size == 0) {
                            CommodityDetailPageView.getActivity(this.pageView).imageLoader.loadImage(this.activity,
                                this.data.imageSection.thumb, CommodityDetailPageView.getImageThumb(this.pageView),
                                CommodityDetailPageView.getActivity(this.pageView).placeholder,
                                CommodityDetailPageView.getImageThumb(this.pageView).getWidth(),
                                CommodityDetailPageView.getImageThumb(this.pageView).getHeight(), "png", 1);
                        } else {
                            CommodityDetailPageView.getImageThumb(this.pageView).setImageResource(size);
                        }
                    }

                    // The button gets a listener only when an image action info was stored above.
                    if(CommodityDetailPageView.getImageInfo(this.pageView) != null) {
                        CommodityDetailPageView.getImageButton(this.pageView).setOnClickListener(new ImageActionListener(this));
                    }
                }

                // The list shows only when there is at least one thumbnail and the first one has a
                // non-empty imageUrl; later entries with empty URLs are drawn as placeholders by
                // ThumbnailAdapter. The adapter reads the list that setThumbnails stored on the
                // page view above.
                if(this.data.thumbnails != null && this.data.thumbnails.size() != 0 && !((ThumbnailItem)this.data.thumbnails.get(0)).imageUrl.equals("")) {
                    CommodityDetailPageView.getListBlock(this.pageView).setVisibility(View.VISIBLE);
                    ThumbnailAdapter adapter = new ThumbnailAdapter(this.pageView, CommodityDetailPageView.getActivity(this.pageView));
                    CommodityDetailPageView.getListView(this.pageView).setAdapter(adapter);
                } else {
                    CommodityDetailPageView.getListBlock(this.pageView).setVisibility(View.GONE);
                }

                // Share is wired for every non-null commodity and sends the title and first image
                // to ShareActivity.
                CommodityDetailPageView.getShareButton(this.pageView).setImageResource(R.drawable.commodity_share);
                CommodityDetailPageView.getShareButton(this.pageView).setOnClickListener(new ShareClickListener(this));
            }
        }

        // This call runs whether or not data was null.
        CommodityDetailPageView.getActivity(this.pageView).onDataLoaded(CommodityDetailPageView.getData(this.pageView));
    }
}
