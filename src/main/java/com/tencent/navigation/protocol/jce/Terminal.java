package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Device description. Tags 0, 1, 2 and 6 (phoneGuid, osType, osVersion, imei) are required on
 * read; the other five strings are optional.
 */
public final class Terminal
  extends JceStruct
  implements Cloneable
{
  public String imei = "";
  public String imsi = "";
  public String macAdress = "";
  public String manufacture = "";
  public String modelNo = "";
  public int osType = 0;
  public int osVersion = 0;
  public String phoneGuid = "";
  public String resolution = "";
  
  public Terminal() {}
  
  /**
   * Parameter order follows tag order, not field declaration order: phoneGuid, osType, osVersion,
   * resolution, manufacture, modelNo, imei, macAdress, imsi.
   */
  public Terminal(String phoneGuid, int osType, int osVersion, String resolution, String manufacture, String modelNo, String imei, String macAdress, String imsi)
  {
    this.phoneGuid = phoneGuid;
    this.osType = osType;
    this.osVersion = osVersion;
    this.resolution = resolution;
    this.manufacture = manufacture;
    this.modelNo = modelNo;
    this.imei = imei;
    this.macAdress = macAdress;
    this.imsi = imsi;
  }
  
  public final String className()
  {
    return "vo.Terminal";
  }
  
  @Override
  public final Object clone()
  {
    Object localObject = null;
    try
    {
      localObject = super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      // With assertions disabled this falls through and clone returns null.
      assert (false);
    }
    return localObject;
  }
  
  @Override
  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.phoneGuid, "phoneGuid");
    localJceDisplayer.display(this.osType, "osType");
    localJceDisplayer.display(this.osVersion, "osVersion");
    localJceDisplayer.display(this.resolution, "resolution");
    localJceDisplayer.display(this.manufacture, "manufacture");
    localJceDisplayer.display(this.modelNo, "modelNo");
    localJceDisplayer.display(this.imei, "imei");
    localJceDisplayer.display(this.macAdress, "macAdress");
    localJceDisplayer.display(this.imsi, "imsi");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.phoneGuid, true);
    localJceDisplayer.displaySimple(this.osType, true);
    localJceDisplayer.displaySimple(this.osVersion, true);
    localJceDisplayer.displaySimple(this.resolution, true);
    localJceDisplayer.displaySimple(this.manufacture, true);
    localJceDisplayer.displaySimple(this.modelNo, true);
    localJceDisplayer.displaySimple(this.imei, true);
    localJceDisplayer.displaySimple(this.macAdress, true);
    // Only the last field passes false, so no separator follows it.
    localJceDisplayer.displaySimple(this.imsi, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    Terminal localTerminal = (Terminal)paramObject;
    if ((JceUtil.equals(this.phoneGuid, localTerminal.phoneGuid)) && (JceUtil.equals(this.osType, localTerminal.osType)) && (JceUtil.equals(this.osVersion, localTerminal.osVersion)) && (JceUtil.equals(this.resolution, localTerminal.resolution)) && (JceUtil.equals(this.manufacture, localTerminal.manufacture)) && (JceUtil.equals(this.modelNo, localTerminal.modelNo)) && (JceUtil.equals(this.imei, localTerminal.imei)) && (JceUtil.equals(this.macAdress, localTerminal.macAdress)) && (JceUtil.equals(this.imsi, localTerminal.imsi))) {
      bool = true;
    }
    return bool;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.Terminal";
  }
  
  public final String getImei()
  {
    return this.imei;
  }
  
  public final String getImsi()
  {
    return this.imsi;
  }
  
  public final String getMacAdress()
  {
    return this.macAdress;
  }
  
  public final String getManufacture()
  {
    return this.manufacture;
  }
  
  public final String getModelNo()
  {
    return this.modelNo;
  }
  
  public final int getOsType()
  {
    return this.osType;
  }
  
  public final int getOsVersion()
  {
    return this.osVersion;
  }
  
  public final String getPhoneGuid()
  {
    return this.phoneGuid;
  }
  
  public final String getResolution()
  {
    return this.resolution;
  }
  
  @Override
  public final int hashCode()
  {
    int i = 0;
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream paramJceInputStream)
  {
    // Each tag number here must match the one writeTo uses for the same field, or values land in
    // the wrong member.
    this.phoneGuid = paramJceInputStream.readString(0, true);
    // The current values are passed only to select the int read, since both tags are required.
    this.osType = paramJceInputStream.read(this.osType, 1, true);
    this.osVersion = paramJceInputStream.read(this.osVersion, 2, true);
    this.resolution = paramJceInputStream.readString(3, false);
    this.manufacture = paramJceInputStream.readString(4, false);
    this.modelNo = paramJceInputStream.readString(5, false);
    // imei is required even though the tags around it are optional, so a stream without tag 6
    // fails here.
    this.imei = paramJceInputStream.readString(6, true);
    this.macAdress = paramJceInputStream.readString(7, false);
    this.imsi = paramJceInputStream.readString(8, false);
  }
  
  public final void setImei(String paramString)
  {
    this.imei = paramString;
  }
  
  public final void setImsi(String paramString)
  {
    this.imsi = paramString;
  }
  
  public final void setMacAdress(String paramString)
  {
    this.macAdress = paramString;
  }
  
  public final void setManufacture(String paramString)
  {
    this.manufacture = paramString;
  }
  
  public final void setModelNo(String paramString)
  {
    this.modelNo = paramString;
  }
  
  public final void setOsType(int paramInt)
  {
    this.osType = paramInt;
  }
  
  public final void setOsVersion(int paramInt)
  {
    this.osVersion = paramInt;
  }
  
  public final void setPhoneGuid(String paramString)
  {
    this.phoneGuid = paramString;
  }
  
  public final void setResolution(String paramString)
  {
    this.resolution = paramString;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    // Required tags 0, 1, 2 and 6 are written unconditionally, so phoneGuid and imei must not be
    // null.
    paramJceOutputStream.write(this.phoneGuid, 0);
    paramJceOutputStream.write(this.osType, 1);
    paramJceOutputStream.write(this.osVersion, 2);
    // Optional strings are skipped when null, and the reader then sees those tags as absent.
    if (this.resolution != null) {
      paramJceOutputStream.write(this.resolution, 3);
    }
    if (this.manufacture != null) {
      paramJceOutputStream.write(this.manufacture, 4);
    }
    if (this.modelNo != null) {
      paramJceOutputStream.write(this.modelNo, 5);
    }
    paramJceOutputStream.write(this.imei, 6);
    if (this.macAdress != null) {
      paramJceOutputStream.write(this.macAdress, 7);
    }
    if (this.imsi != null) {
      paramJceOutputStream.write(this.imsi, 8);
    }
  }
}
