/*
 * Shows an avatar. It is either a remote image loaded through ImageViewUtil, the first character
 * of a name over a background coloured by gender, or a default image when image, name and gender
 * are all empty. The size comes from an unprefixed size attribute in XML. The round value decides
 * whether the coloured background is the circular view or the rounded-corner layout. The
 * setProperty overloads share one flow; two of them set round first, so that roundView applies it.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.ImageViewUtil;
import com.zl.cartoon.utils.NumberUtil;

public class UserHeaderView extends BaseView {

    @BindView(R.id.view_background)
    CircleBackgroundView backgroundView;

    @BindView(R.id.img_head)
    ImageView imgHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.view_corners)
    CornersLinearLayout viewCorners;

    @BindView(R.id.view_user_header_container)
    View viewUserHeaderContainer;

    /**
     * 0 selects the circular background view, and any other value is the corner radius given to
     * viewCorners. It is read only in roundView, so setRound alone changes nothing on screen until
     * the next setProperty.
     */
    private float round = 0;

    public UserHeaderView(Context context,
                          AttributeSet attrs) {

        super(context, attrs);

        initWithAttribute(attrs);
    }

    private void initWithAttribute(AttributeSet attrs) {

        // The size attribute is read with no namespace. It is used as a dimension resource when it
        // references one (non-zero id), otherwise it is parsed as a plain number with 55 passed to
        // tryParse as the fallback. For example, size="40" gives 40 dp.
        int sizeResId = attrs.getAttributeResourceValue(null,
                                                        "size",
                                                        0);

        if (sizeResId != 0) {

            setSize(UIUtil.getDimenDp(sizeResId));
        } else {
            setSize(NumberUtil.tryParse(attrs.getAttributeValue(null,
                                                                "size"),
                                        55));
        }
    }

    /**
     * Gender "0" picks the first colour, and anything else picks the second, including null or
     * empty values.
     */
    private void roundView(String gender) {
        if (round == 0) {
            backgroundView.setVisibility(View.VISIBLE);
            viewCorners.setVisibility(View.GONE);
            backgroundView.setColor("0".equals(gender) ? 0xFF97E0F9 : 0xFFFDAEAE);
        } else {
            backgroundView.setVisibility(View.GONE);
            viewCorners.setVisibility(View.VISIBLE);
            viewCorners.setRoundColor(round, "0".equals(gender) ? 0xFF97E0F9 : 0xFFFDAEAE);
        }
    }

    @Override
    protected int getContentView() {

        return R.layout.view_user_head;
    }

    /**
     * Shows the bitmap in place of the initial and leaves the background as it is.
     */
    public void setBitmap(Bitmap bmp) {
        tvName.setVisibility(View.GONE);
        imgHead.setVisibility(VISIBLE);
        imgHead.setImageBitmap(bmp);
    }

    public void setProperty(String urlImg, String name, String gender) {
        // When all three are empty, the default image is shown in place of any initial; the
        // background stays as it was.
        if(StringUtil.isEmpty(urlImg)&&StringUtil.isEmpty(name)&&StringUtil.isEmpty(gender)){
            tvName.setVisibility(View.GONE);
            imgHead.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
        }else {
            // With no image URL the first character of the name is shown, for example "abc" shows
            // "a". An empty name leaves blank text over the coloured background.
            if (TextUtils.isEmpty(urlImg)) {
                tvName.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(name) && name.length() > 0) {
                    tvName.setText(name.substring(0, 1));
                } else {
                    tvName.setText("");
                }
            } else {
                tvName.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
                ImageViewUtil.setScaleUrlGlideHeader(imgHead, urlImg);
            }
            roundView(gender);
        }
    }

    public void setRound(float round) {
        this.round = round;
    }

    /**
     * 根据dp变更view的尺寸大小
     *
     * @param size dp大小
     */
    public void setSize(float size) {
        // The container and image get the same square dp size. The text is two thirds of it, so a
        // size of 55 gives about 36.7.
        UIUtil.setLayoutSize(viewUserHeaderContainer, size, size);
        UIUtil.setLayoutSize(imgHead, size, size);

        tvName.setTextSize(size * 2 / 3);

        invalidate();
    }

    /**
     * round is set before roundView reads it, so this overload applies the new corner style in the
     * same call.
     */
    public void setProperty(String urlImg, String name, String gender, float round) {
        this.round = round;
        if(StringUtil.isEmpty(urlImg)&&StringUtil.isEmpty(name)&&StringUtil.isEmpty(gender)){
            tvName.setVisibility(View.GONE);
            imgHead.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
        }else {
            if (TextUtils.isEmpty(urlImg)) {
                tvName.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(name) && name.length() > 0) {
                    tvName.setText(name.substring(0, 1));
                } else {
                    tvName.setText("");
                }
            } else {
                tvName.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
                ImageViewUtil.setScaleUrlGlideHeader(imgHead, urlImg);
            }

            roundView(gender);
        }
    }

    /**
     * This overload works like the others, but loads the URL with a circular crop and the given
     * border width and colour.
     */
    public void setProperty(String urlImg, String name, String gender, float round,int borderWidth,int borderColor) {
        this.round = round;
        if(StringUtil.isEmpty(urlImg)&&StringUtil.isEmpty(name)&&StringUtil.isEmpty(gender)){
            tvName.setVisibility(View.GONE);
            imgHead.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
        }else {
            if (TextUtils.isEmpty(urlImg)) {
                tvName.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(name)&& name.length()>0){
                    tvName.setText(name.substring(0, 1));
                }else{
                    tvName.setText("");
                }
            } else {
                tvName.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
                ImageViewUtil.setScaleUrlGlideRoundCircle(imgHead, urlImg,borderWidth,borderColor);
            }

            roundView(gender);
        }
    }

}
