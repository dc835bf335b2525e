/*
 * Holds one device row for a spreadsheet export. Each field marked with @Excel becomes a column
 * whose header is the annotation's name. deviceId and spaceId carry no @Excel, so they stay out of
 * the sheet but still travel with the row. The Swagger annotations only describe the fields in API
 * documentation. Callers fill the object through the setters and read it through the getters.
 * equals, hashCode and toString read the same nineteen fields through those getters, so the three
 * agree on what counts as the row's content.
 */
package com.syrorex.poms.modules.project.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * All fields except the special-device flag are Strings, so dates, floors and codes reach the
 * sheet as the text the caller set; nothing here parses, trims or validates them.
 */
@ApiModel(value = "导出设备实体")
public class DeviceExport {
    @ApiModelProperty(value = "设备Id")
    private String deviceId;

    @ApiModelProperty(value = "设备名称")
    @Excel(name = "设备名称")
    private String deviceName;

    /**
     * Exported as plain text. A code with leading zeros keeps them because the value is a String,
     * not a number.
     */
    @ApiModelProperty(value = "设备编号")
    @Excel(name = "设备编号")
    private String deviceCode;

    /**
     * 空间id
     */
    @ApiModelProperty(value = "空间id")
    private String spaceId;

    /**
     * 区域划分
     */
    @ApiModelProperty(value = "区域划分")
    @Excel(name = "区域划分")
    private String regionalism;

    /**
     * 建筑名称
     */
    @ApiModelProperty(value = "建筑名称")
    @Excel(name = "建筑名称")
    private String architectureName;

    /**
     * 建筑楼层
     */
    @ApiModelProperty(value = "建筑楼层")
    @Excel(name = "建筑楼层")
    private String architectureFloor;

    /**
     * 房间名称及编号
     */
    @ApiModelProperty(value = "房间名称及编号")
    @Excel(name = "房间名称及编号")
    private String roomNo;

    /**
     * No dictionary or value mapping is declared on this annotation, so whatever string is set is
     * written to the cell unchanged.
     */
    @ApiModelProperty(value = "所属专业")
    @Excel(name = "所属专业")
    private String profession;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型")
    @Excel(name = "设备类型")
    private String deviceType;

    /**
     * 规格型号
     */
    @ApiModelProperty(value = "规格型号")
    @Excel(name = "规格型号")
    private String specification;

    /**
     * 主要参数
     */
    @ApiModelProperty(value = "主要参数")
    @Excel(name = "主要参数")
    private String parameter;

    /**
     * 设备状态
     */
    @ApiModelProperty(value = "设备状态")
    @Excel(name = "设备状态")
    private String deviceStatus;

    /**
     * 生产厂家
     */
    @ApiModelProperty(value = "生产厂家")
    @Excel(name = "生产厂家")
    private String factory;

    /**
     * 出厂编号
     */
    @ApiModelProperty(value = "出厂编号")
    @Excel(name = "出厂编号")
    private String factoryNumber;

    /**
     * 固定资产编号
     */
    @ApiModelProperty(value = "固定资产编号")
    @Excel(name = "固定资产编号")
    private String assetNumber;

    /**
     * 启用日期
     */
    @ApiModelProperty(value = "启用日期")
    @Excel(name = "启用日期")
    private String startDate;

    /**
     * 生产日期
     */
    @ApiModelProperty(value = "生产日期")
    @Excel(name = "生产日期")
    private String productionDate;


    /**
     * 是否为特种设备0否 1是
     */
    @ApiModelProperty(value = "是否是特种设备 0否1是")
    @Excel(name = "是否是特种设备")
    private Integer specialDeviceFlag;

    /**
     * equals, hashCode and toString read every field through these getters, not the fields
     * directly, so a subclass that overrides a getter changes all three at once.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getRegionalism() {
        return regionalism;
    }

    public String getArchitectureName() {
        return architectureName;
    }

    public String getArchitectureFloor() {
        return architectureFloor;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getProfession() {
        return profession;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSpecification() {
        return specification;
    }

    public String getParameter() {
        return parameter;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getFactory() {
        return factory;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getProductionDate() {
        return productionDate;
    }

    /**
     * Returns null when the flag was never set. Per the field comment, 1 marks a special device
     * and 0 not. The annotation declares no replacement labels, so the cell shows the raw number
     * or stays empty.
     */
    public Integer getSpecialDeviceFlag() {
        return specialDeviceFlag;
    }

    /**
     * Each setter stores the reference as given, with no null check or trimming. An empty string
     * and null are kept apart and compare unequal in equals.
     */
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setSpaceId(final String spaceId) {
        this.spaceId = spaceId;
    }

    public void setRegionalism(final String regionalism) {
        this.regionalism = regionalism;
    }

    public void setArchitectureName(final String architectureName) {
        this.architectureName = architectureName;
    }

    public void setArchitectureFloor(final String architectureFloor) {
        this.architectureFloor = architectureFloor;
    }

    public void setRoomNo(final String roomNo) {
        this.roomNo = roomNo;
    }

    public void setProfession(final String profession) {
        this.profession = profession;
    }

    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSpecification(final String specification) {
        this.specification = specification;
    }

    public void setParameter(final String parameter) {
        this.parameter = parameter;
    }

    public void setDeviceStatus(final String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setFactory(final String factory) {
        this.factory = factory;
    }

    public void setFactoryNumber(final String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public void setAssetNumber(final String assetNumber) {
        this.assetNumber = assetNumber;
    }

    /**
     * The date format is whatever the caller supplies, and equals compares it character by
     * character, so two spellings of the same day count as different values.
     */
    public void setStartDate(final String startDate) {
        this.startDate = startDate;
    }

    public void setProductionDate(final String productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Accepts any Integer, including null and values other than 0 or 1; nothing restricts the
     * range.
     */
    public void setSpecialDeviceFlag(final Integer specialDeviceFlag) {
        this.specialDeviceFlag = specialDeviceFlag;
    }

    /**
     * Compares the nineteen fields in declaration order and returns false at the first one that
     * differs. Later fields are not read once a mismatch is found.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference is equal to itself, so all field checks are skipped.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof DeviceExport)) {
            return false;
        }
        final DeviceExport other = (DeviceExport) o;
        // Asks the other object whether it accepts this one as a peer. A subclass that overrides
        // canEqual to require its own type makes both directions of the comparison return false
        // against a plain DeviceExport, which keeps equality symmetric.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        // Every field check follows this null-safe pattern: two nulls count as equal, a null
        // against a non-null differs, and otherwise String.equals decides. That comparison is
        // case-sensitive, so "A1" and "a1" are different codes.
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) {
            return false;
        }
        final Object this$deviceName = this.getDeviceName();
        final Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName)) {
            return false;
        }
        final Object this$deviceCode = this.getDeviceCode();
        final Object other$deviceCode = other.getDeviceCode();
        if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode)) {
            return false;
        }
        // spaceId is compared even though it is not exported. Two rows that print identically in
        // the sheet can therefore still be unequal here.
        final Object this$spaceId = this.getSpaceId();
        final Object other$spaceId = other.getSpaceId();
        if (this$spaceId == null ? other$spaceId != null : !this$spaceId.equals(other$spaceId)) {
            return false;
        }
        final Object this$regionalism = this.getRegionalism();
        final Object other$regionalism = other.getRegionalism();
        if (this$regionalism == null ? other$regionalism != null : !this$regionalism.equals(other$regionalism)) {
            return false;
        }
        final Object this$architectureName = this.getArchitectureName();
        final Object other$architectureName = other.getArchitectureName();
        if (this$architectureName == null ? other$architectureName != null
                : !this$architectureName.equals(other$architectureName)) {
            return false;
        }
        final Object this$architectureFloor = this.getArchitectureFloor();
        final Object other$architectureFloor = other.getArchitectureFloor();
        if (this$architectureFloor == null ? other$architectureFloor != null
                : !this$architectureFloor.equals(other$architectureFloor)) {
            return false;
        }
        final Object this$roomNo = this.getRoomNo();
        final Object other$roomNo = other.getRoomNo();
        if (this$roomNo == null ? other$roomNo != null : !this$roomNo.equals(other$roomNo)) {
            return false;
        }
        final Object this$profession = this.getProfession();
        final Object other$profession = other.getProfession();
        if (this$profession == null ? other$profession != null : !this$profession.equals(other$profession)) {
            return false;
        }
        final Object this$deviceType = this.getDeviceType();
        final Object other$deviceType = other.getDeviceType();
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType)) {
            return false;
        }
        final Object this$specification = this.getSpecification();
        final Object other$specification = other.getSpecification();
        if (this$specification == null ? other$specification != null : !this$specification.equals(other$specification)) {
            return false;
        }
        final Object this$parameter = this.getParameter();
        final Object other$parameter = other.getParameter();
        if (this$parameter == null ? other$parameter != null : !this$parameter.equals(other$parameter)) {
            return false;
        }
        final Object this$deviceStatus = this.getDeviceStatus();
        final Object other$deviceStatus = other.getDeviceStatus();
        if (this$deviceStatus == null ? other$deviceStatus != null : !this$deviceStatus.equals(other$deviceStatus)) {
            return false;
        }
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) {
            return false;
        }
        final Object this$factoryNumber = this.getFactoryNumber();
        final Object other$factoryNumber = other.getFactoryNumber();
        if (this$factoryNumber == null ? other$factoryNumber != null : !this$factoryNumber.equals(other$factoryNumber)) {
            return false;
        }
        final Object this$assetNumber = this.getAssetNumber();
        final Object other$assetNumber = other.getAssetNumber();
        if (this$assetNumber == null ? other$assetNumber != null : !this$assetNumber.equals(other$assetNumber)) {
            return false;
        }
        final Object this$startDate = this.getStartDate();
        final Object other$startDate = other.getStartDate();
        if (this$startDate == null ? other$startDate != null : !this$startDate.equals(other$startDate)) {
            return false;
        }
        final Object this$productionDate = this.getProductionDate();
        final Object other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null
                : !this$productionDate.equals(other$productionDate)) {
            return false;
        }
        // Integer.equals compares numeric values, so two separately boxed 1s are equal. A null
        // flag equals only another null flag.
        final Object this$specialDeviceFlag = this.getSpecialDeviceFlag();
        final Object other$specialDeviceFlag = other.getSpecialDeviceFlag();
        if (this$specialDeviceFlag == null ? other$specialDeviceFlag != null
                : !this$specialDeviceFlag.equals(other$specialDeviceFlag)) {
            return false;
        }
        return true;
    }

    /**
     * Kept protected so subclasses can narrow it. It must stay consistent with the instanceof test
     * in equals, or equality stops being symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DeviceExport;
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects always get the same hash. Adding
     * or removing a field in one method without the other breaks that rule for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, using 43 when
        // the field is null. int overflow wraps around silently, which only changes the number,
        // not the consistency with equals.
        final int PRIME = 59;
        // Worked start with deviceId and deviceName both null: 1*59+43 = 102, then 102*59+43 =
        // 6061, and the remaining seventeen fields continue from that value.
        int result = 1;
        // Field order changes the resulting number, so reordering these steps alters hash values
        // without affecting correctness. The fields are mutable, so changing one after the object
        // is stored in a HashSet or as a HashMap key leaves it under its old hash, where lookups
        // no longer find it.
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + (($deviceId == null) ? 43 : $deviceId.hashCode());
        final Object $deviceName = this.getDeviceName();
        result = result * PRIME + (($deviceName == null) ? 43 : $deviceName.hashCode());
        final Object $deviceCode = this.getDeviceCode();
        result = result * PRIME + (($deviceCode == null) ? 43 : $deviceCode.hashCode());
        final Object $spaceId = this.getSpaceId();
        result = result * PRIME + (($spaceId == null) ? 43 : $spaceId.hashCode());
        final Object $regionalism = this.getRegionalism();
        result = result * PRIME + (($regionalism == null) ? 43 : $regionalism.hashCode());
        final Object $architectureName = this.getArchitectureName();
        result = result * PRIME + (($architectureName == null) ? 43 : $architectureName.hashCode());
        final Object $architectureFloor = this.getArchitectureFloor();
        result = result * PRIME + (($architectureFloor == null) ? 43 : $architectureFloor.hashCode());
        final Object $roomNo = this.getRoomNo();
        result = result * PRIME + (($roomNo == null) ? 43 : $roomNo.hashCode());
        final Object $profession = this.getProfession();
        result = result * PRIME + (($profession == null) ? 43 : $profession.hashCode());
        final Object $deviceType = this.getDeviceType();
        result = result * PRIME + (($deviceType == null) ? 43 : $deviceType.hashCode());
        final Object $specification = this.getSpecification();
        result = result * PRIME + (($specification == null) ? 43 : $specification.hashCode());
        final Object $parameter = this.getParameter();
        result = result * PRIME + (($parameter == null) ? 43 : $parameter.hashCode());
        final Object $deviceStatus = this.getDeviceStatus();
        result = result * PRIME + (($deviceStatus == null) ? 43 : $deviceStatus.hashCode());
        final Object $factory = this.getFactory();
        result = result * PRIME + (($factory == null) ? 43 : $factory.hashCode());
        final Object $factoryNumber = this.getFactoryNumber();
        result = result * PRIME + (($factoryNumber == null) ? 43 : $factoryNumber.hashCode());
        final Object $assetNumber = this.getAssetNumber();
        result = result * PRIME + (($assetNumber == null) ? 43 : $assetNumber.hashCode());
        final Object $startDate = this.getStartDate();
        result = result * PRIME + (($startDate == null) ? 43 : $startDate.hashCode());
        final Object $productionDate = this.getProductionDate();
        result = result * PRIME + (($productionDate == null) ? 43 : $productionDate.hashCode());
        final Object $specialDeviceFlag = this.getSpecialDeviceFlag();
        // A null flag contributes 43. A flag of 0 contributes Integer.hashCode(0), which is 0, so
        // the two cases hash differently, just as equals treats them as different.
        result = result * PRIME + (($specialDeviceFlag == null) ? 43 : $specialDeviceFlag.hashCode());
        return result;
    }

    /**
     * Prints all nineteen fields, including the two that are not exported, in the same order as
     * equals. A null field appears as the text null.
     */
    @Override
    public String toString() {
        // Each getter's value is joined with string concatenation, so an unset field becomes the
        // literal null in the text rather than causing an exception.
        return "DeviceExport(deviceId=" + this.getDeviceId() + ", deviceName=" + this.getDeviceName()
                + ", deviceCode=" + this.getDeviceCode() + ", spaceId=" + this.getSpaceId() + ", regionalism="
                + this.getRegionalism() + ", architectureName=" + this.getArchitectureName() + ", architectureFloor="
                + this.getArchitectureFloor() + ", roomNo=" + this.getRoomNo() + ", profession=" + this.getProfession()
                + ", deviceType=" + this.getDeviceType() + ", specification=" + this.getSpecification() + ", parameter="
                + this.getParameter() + ", deviceStatus=" + this.getDeviceStatus() + ", factory=" + this.getFactory()
                + ", factoryNumber=" + this.getFactoryNumber() + ", assetNumber=" + this.getAssetNumber()
                + ", startDate=" + this.getStartDate() + ", productionDate=" + this.getProductionDate()
                + ", specialDeviceFlag=" + this.getSpecialDeviceFlag() + ")";
    }
}
