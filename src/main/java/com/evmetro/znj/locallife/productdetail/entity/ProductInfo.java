/*
 * Carries one product's details: JSON keys reach the fields by name or through @SerializedName,
 * and the object travels between Android components as a Parcelable. Besides plain getters and
 * setters, it derives display data. The isShow flags read the lowest bit of the server flags.
 * getLabelList and getImageUrls parse strings through Util.parserStr on every call.
 * convertStandardStrToLabel turns the specification string into Label objects keyed by code.
 * selectedStandardMap is not written to the parcel, so an unparcelled instance starts with an
 * empty map.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductInfo implements Parcelable {
    /**
     * JSON key id fills productId, while goodsId has no annotation and so uses its own name.
     */
    @SerializedName("id")
    private int productId;
    private int goodsId;
    private String name;
    @SerializedName("title")
    private String desc;
    private String thumbnail;
    @SerializedName("catId")
    private int catId;
    private double price;
    @SerializedName("marketPrice")
    private double originalPrice;
    private int stock;//剩余库存
    private int salenum;
    /**
     * Starts at -1, so getLabelList adds no level label unless a positive level is set. readInt
     * replaces this value when unparcelling.
     */
    private int userLevel = -1;
    @SerializedName("type")
    private int goodsType;
    /**
     * 销售规格字符串，多个以_分割，每项内以-分隔
     */
    private String specificationString;
    /**
     * Keyed by label code in insertion order. convertStandardStrToLabel replaces this map rather
     * than merging into it, and getSelectedStandardMap hands out the live map, so changes callers
     * make show up here.
     */
    private Map<String, Label> selectedStandardMap = new LinkedHashMap<>();//用于选中颜色大小等

    private String labelNames; //文字标签
    @SerializedName("showMarketPrice")
    private int showOriginalPrice;//市场价格是否显示
    private int showStock;
    private int showSellnum;
    private int startTime;
    private int endTime;
    private int systemTime;
    private String imgUrl;
    private int canBackgoods;
    private int canExpireback;
    private int canExpirebackAuto;
    private String buyPassword;
    private int status;
    private int firstStock;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowOriginalPrice() {
        return showOriginalPrice;
    }

    public void setShowOriginalPrice(int showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    public int getShowStock() {
        return showStock;
    }

    public void setShowStock(int showStock) {
        this.showStock = showStock;
    }

    public int getShowSellnum() {
        return showSellnum;
    }

    public void setShowSellnum(int showSellnum) {
        this.showSellnum = showSellnum;
    }

    public int getCanBackgoods() {
        return canBackgoods;
    }

    public void setCanBackgoods(int canBackgoods) {
        this.canBackgoods = canBackgoods;
    }

    public int getCanExpireback() {
        return canExpireback;
    }

    public void setCanExpireback(int canExpireback) {
        this.canExpireback = canExpireback;
    }

    public int getCanExpirebackAuto() {
        return canExpirebackAuto;
    }

    public void setCanExpirebackAuto(int canExpirebackAuto) {
        this.canExpirebackAuto = canExpirebackAuto;
    }

    public String getBuyPassword() {
        return buyPassword;
    }

    public void setBuyPassword(String buyPassword) {
        this.buyPassword = buyPassword;
    }

    public int getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(int systemTime) {
        this.systemTime = systemTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getSpecificationString() {
        return specificationString;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSalenum() {
        return salenum;
    }

    public void setSalenum(int salenum) {
        this.salenum = salenum;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Map<String, Label> getSelectedStandardMap() {
        return selectedStandardMap;
    }

    private void setSelectedStandardMap(Map<String, Label> selectedStandardMap) {
        this.selectedStandardMap = selectedStandardMap;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public ProductInfo() {
    }

    /**
     * A value counts as shown when its lowest bit is clear: 0 gives true, 1 gives false, 2 gives
     * true and 3 gives false. The two methods below use the same rule.
     */
    public boolean isShowStock() {
        return (showStock & 0x1) != 0x1;
    }

    public boolean isShowOriginalPrice() {
        return (showOriginalPrice & 0x1) != 0x1;
    }

    public boolean isShowSalesNum() {
        return (showSellnum & 0x1) != 0x1;
    }

    /**
     * Builds a new list on every call: an optional level label first, then one label per name
     * parsed from labelNames. For userLevel 3 and names parsed as A and B, the result is LV3, A,
     * B, with LV3 on the green colour resource and the others on the yellow one.
     */
    public List<Label> getLabelList() {
        List<String> labels = Util.parserStr(labelNames);
        List<Label> labelList = new ArrayList<>();
        if (userLevel > 0) {
            labelList.add(new Label.Builder("LV" + userLevel)
                    .defaultFillColor(R.color.color_99cc33_green)
                    .isRequired(true)
                    .build());
        }

        for (String labelName : labels) {
            labelList.add(new Label.Builder(labelName)
                    .defaultFillColor(R.color.color_ff9900_yellow)
                    .isRequired(true)
                    .build());
        }
        return labelList;
    }

    /**
     * Reads the specification string from the argument but stores the result on this object. A
     * null argument or an empty string returns early and leaves the current map untouched.
     */
    public void convertStandardStrToLabel(ProductInfo productInfo) {
        if (productInfo == null) return;
        String standardString = productInfo.getSpecificationString();
        if (StringUtils.isEmpty(standardString)) return;

        Map<String, Label> labelMap = new LinkedHashMap<>();
        String[] labelArray = standardString.split("_");
        if (labelArray == null) return;
        // Each part between underscores must split on '-' into exactly five pieces. Piece 0 is
        // ignored, 1 is the category, 2 is parsed as an int and stored as the label id, 3 is the
        // text, and 4 is the code and map key. For x-Color-12-Red-c1, the map gets key c1 with
        // text Red, category Color and id 12.
        for (String label : labelArray) {
            try {
                String[] items = label.split("-");
                // Parts with any other piece count, such as a text containing '-', are skipped
                // without notice.
                if (items.length == 5) {
                    String labelCode = items[4];
                    int labelHeightId = Integer.valueOf(items[2]);
                    Label l = new Label.Builder(items[3])
                            .category(items[1])
                            .code(labelCode)
                            .id(labelHeightId)
                            .build();
                    // A repeated code replaces the earlier label but keeps the key's first
                    // position, as LinkedHashMap does.
                    labelMap.put(labelCode, l);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The map is replaced even when no part matched, which leaves it empty.
        setSelectedStandardMap(labelMap);
    }

    public List<String> getImageUrls() {
        return Util.parserStr(imgUrl);
    }

    public int getFirstStock() {
        return firstStock;
    }

    public void setFirstStock(int firstStock) {
        this.firstStock = firstStock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the Parcel constructor reads them back in the
        // same order. A new field must go into both at the same position, or every later value is
        // read into the wrong field.
        dest.writeInt(this.goodsId);
        dest.writeInt(this.productId);
        dest.writeString(this.name);
        dest.writeInt(this.catId);
        dest.writeInt(this.goodsType);
        dest.writeString(this.desc);
        dest.writeString(this.thumbnail);
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalPrice);
        dest.writeInt(this.stock);
        dest.writeInt(this.salenum);
        dest.writeString(this.labelNames);
        dest.writeInt(this.userLevel);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.canBackgoods);
        dest.writeInt(this.canExpireback);
        dest.writeInt(this.canExpirebackAuto);
        dest.writeString(this.buyPassword);
        dest.writeInt(this.systemTime);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeString(this.specificationString);
        dest.writeInt(this.showOriginalPrice);
        dest.writeInt(this.showStock);
        dest.writeInt(this.showSellnum);
        dest.writeInt(this.status);
        dest.writeInt(this.firstStock);
    }

    /**
     * Field initializers run before these reads, so selectedStandardMap, which is not in the
     * parcel, comes back as a new empty LinkedHashMap. Passing this object to
     * convertStandardStrToLabel rebuilds it from the parcelled specificationString.
     */
    protected ProductInfo(Parcel in) {
        this.goodsId = in.readInt();
        this.productId = in.readInt();
        this.name = in.readString();
        this.catId = in.readInt();
        this.goodsType = in.readInt();
        this.desc = in.readString();
        this.thumbnail = in.readString();
        this.price = in.readDouble();
        this.originalPrice = in.readDouble();
        this.stock = in.readInt();
        this.salenum = in.readInt();
        this.labelNames = in.readString();
        this.userLevel = in.readInt();
        this.imgUrl = in.readString();
        this.canBackgoods = in.readInt();
        this.canExpireback = in.readInt();
        this.canExpirebackAuto = in.readInt();
        this.buyPassword = in.readString();
        this.systemTime = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.specificationString = in.readString();
        this.showOriginalPrice = in.readInt();
        this.showStock = in.readInt();
        this.showSellnum = in.readInt();
        this.status = in.readInt();
        this.firstStock = in.readInt();
    }

    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}
