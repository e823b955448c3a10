/*
 * Represents a province with a code, a name and an optional list of City entries, encoded with JCE
 * tags 0, 1 and 2. The code and name are always written and are read as required. The list is
 * written only when non-null and is read as optional. Decoding the list uses the static
 * cache_cityList, whose single City element tells the stream which element type to build. That
 * template is created on the first readFrom and shared by every Province.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Province extends JceStruct
  implements Cloneable
{
  /**
   * Raw ArrayList whose one City element acts as the element template, so callers cast the decoded
   * entries to City.
   */
  static ArrayList cache_cityList;
  public String code = "";
  public String name = "";
  /**
   * Null means no city list and makes writeTo omit tag 2.
   */
  public ArrayList cityList = null;

  public final String className()
  {
    return "vo.Province";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.Province";
  }

  public Province()
  {
  }

  public Province(String code, String name, ArrayList cityList)
  {
    this.code = code;
    this.name = name;
    this.cityList = cityList;
  }

  public final String getCode()
  {
    return this.code;
  }

  public final void setCode(String code)
  {
    this.code = code;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final ArrayList getCityList()
  {
    return this.cityList;
  }

  public final void setCityList(ArrayList cityList)
  {
    this.cityList = cityList;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      Province province = (Province)other;
      if ((JceUtil.equals(this.code, province.code)) && (JceUtil.equals(this.name, province.name)) && (JceUtil.equals(this.cityList, province.cityList)))
        equal = true;
    }
    return equal;
  }

  @Override
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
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
      assert false;
    }
    return copy;
  }

  @Override
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.code, 0);
    stream.write(this.name, 1);
    if (this.cityList != null)
      stream.write(this.cityList, 2);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    this.code = stream.readString(0, true);
    this.name = stream.readString(1, true);
    // The single City added here is a type sample for the decoder, not province data.
    if (cache_cityList == null)
    {
      cache_cityList = new ArrayList();
      City city = new City();
      cache_cityList.add(city);
    }
    // Read with the required flag false, which matches writeTo skipping a null list.
    this.cityList = ((ArrayList)stream.read(cache_cityList, 2, false));
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.code, "code");
    displayer.display(this.name, "name");
    // display prints each field under its label, with the list shown through JceDisplayer's
    // collection handling.
    displayer.display(this.cityList, "cityList");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.code, true);
    displayer.displaySimple(this.name, true);
    displayer.displaySimple(this.cityList, false);
  }
}
