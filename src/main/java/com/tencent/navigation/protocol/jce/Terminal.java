/*
 * Describes the client device through a phoneGuid, OS type and version, resolution, manufacture,
 * modelNo, and the imei, macAdress and imsi strings, and converts these fields to and from the Jce
 * tagged format under tags 0 to 8. Tags 0, 1, 2 and 6 are required on read and are written without
 * null checks. The other string fields are optional on read and are skipped on write when null.
 * The constructor, display methods, equals, readFrom and writeTo all follow the same tag order, so
 * a new field has to be added to each of them in step.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Terminal
  extends JceStruct
  implements Cloneable
{
  /**
   * Every string field starts as an empty string rather than null, so a default instance already
   * has a value for the required phoneGuid and imei tags.
   */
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
   * Arguments are stored in tag order, from phoneGuid at tag 0 to imsi at tag 8. phoneGuid and
   * imei are later written without a null check.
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
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }
  
  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.phoneGuid, "phoneGuid");
    displayer.display(this.osType, "osType");
    displayer.display(this.osVersion, "osVersion");
    displayer.display(this.resolution, "resolution");
    displayer.display(this.manufacture, "manufacture");
    displayer.display(this.modelNo, "modelNo");
    displayer.display(this.imei, "imei");
    displayer.display(this.macAdress, "macAdress");
    displayer.display(this.imsi, "imsi");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.phoneGuid, true);
    displayer.displaySimple(this.osType, true);
    displayer.displaySimple(this.osVersion, true);
    displayer.displaySimple(this.resolution, true);
    displayer.displaySimple(this.manufacture, true);
    displayer.displaySimple(this.modelNo, true);
    displayer.displaySimple(this.imei, true);
    displayer.displaySimple(this.macAdress, true);
    displayer.displaySimple(this.imsi, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    Terminal other = (Terminal)o;
    if ((JceUtil.equals(this.phoneGuid, other.phoneGuid)) && (JceUtil.equals(this.osType, other.osType)) && (JceUtil.equals(this.osVersion, other.osVersion)) && (JceUtil.equals(this.resolution, other.resolution)) && (JceUtil.equals(this.manufacture, other.manufacture)) && (JceUtil.equals(this.modelNo, other.modelNo)) && (JceUtil.equals(this.imei, other.imei)) && (JceUtil.equals(this.macAdress, other.macAdress)) && (JceUtil.equals(this.imsi, other.imsi))) {
      equal = true;
    }
    return equal;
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
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream stream)
  {
    // phoneGuid, osType and osVersion under tags 0 to 2 must be present, or the reader fails here.
    this.phoneGuid = stream.readString(0, true);
    // The current numeric values are passed in only as type hints, because these tags are
    // required.
    this.osType = stream.read(this.osType, 1, true);
    this.osVersion = stream.read(this.osVersion, 2, true);
    // These optional strings get no default, so an absent tag does not keep the field's previous
    // content.
    this.resolution = stream.readString(3, false);
    this.manufacture = stream.readString(4, false);
    this.modelNo = stream.readString(5, false);
    // imei is required even though optional fields come before and after it, so tag 6 must be
    // present in any stream this reads.
    this.imei = stream.readString(6, true);
    this.macAdress = stream.readString(7, false);
    this.imsi = stream.readString(8, false);
  }
  
  public final void setImei(String imei)
  {
    this.imei = imei;
  }
  
  public final void setImsi(String imsi)
  {
    this.imsi = imsi;
  }
  
  public final void setMacAdress(String macAdress)
  {
    this.macAdress = macAdress;
  }
  
  public final void setManufacture(String manufacture)
  {
    this.manufacture = manufacture;
  }
  
  public final void setModelNo(String modelNo)
  {
    this.modelNo = modelNo;
  }
  
  public final void setOsType(int osType)
  {
    this.osType = osType;
  }
  
  public final void setOsVersion(int osVersion)
  {
    this.osVersion = osVersion;
  }
  
  public final void setPhoneGuid(String phoneGuid)
  {
    this.phoneGuid = phoneGuid;
  }
  
  public final void setResolution(String resolution)
  {
    this.resolution = resolution;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    // Tags are written in ascending order from 0 to 8, the same order in which readFrom consumes
    // them.
    stream.write(this.phoneGuid, 0);
    stream.write(this.osType, 1);
    stream.write(this.osVersion, 2);
    // Each optional string is written only when it is non-null.
    if (this.resolution != null) {
      stream.write(this.resolution, 3);
    }
    if (this.manufacture != null) {
      stream.write(this.manufacture, 4);
    }
    if (this.modelNo != null) {
      stream.write(this.modelNo, 5);
    }
    // imei is written unconditionally because readFrom requires tag 6.
    stream.write(this.imei, 6);
    if (this.macAdress != null) {
      stream.write(this.macAdress, 7);
    }
    if (this.imsi != null) {
      stream.write(this.imsi, 8);
    }
  }
}
