package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Search interface response. url at tag 0 is required on read; parameters and tips at tags 1 and 2
 * are optional.
 */
public final class SearchIntfResp
  extends JceStruct
  implements Cloneable
{
  static ArrayList cache_parameters = null;
  public ArrayList parameters = null;
  public String tips = "";
  public String url = "";
  
  public SearchIntfResp() {}
  
  public SearchIntfResp(String url, ArrayList parameters, String tips)
  {
    this.url = url;
    this.parameters = parameters;
    this.tips = tips;
  }
  
  public final String className()
  {
    return "vo.SearchIntfResp";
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
      assert (false);
    }
    return localObject;
  }
  
  @Override
  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.url, "url");
    localJceDisplayer.display(this.parameters, "parameters");
    localJceDisplayer.display(this.tips, "tips");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.url, true);
    localJceDisplayer.displaySimple(this.parameters, true);
    localJceDisplayer.displaySimple(this.tips, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    SearchIntfResp localSearchIntfResp = (SearchIntfResp)paramObject;
    if ((JceUtil.equals(this.url, localSearchIntfResp.url)) && (JceUtil.equals(this.parameters, localSearchIntfResp.parameters)) && (JceUtil.equals(this.tips, localSearchIntfResp.tips))) {
      bool = true;
    }
    return bool;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.SearchIntfResp";
  }
  
  public final ArrayList getParameters()
  {
    return this.parameters;
  }
  
  public final String getTips()
  {
    return this.tips;
  }
  
  public final String getUrl()
  {
    return this.url;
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
    this.url = paramJceInputStream.readString(0, true);
    // The list holds one empty string only as a type sample, so the stream decodes tag 1 as a list
    // of strings. It is built on the first read and shared by every instance, so it must not be
    // modified.
    if (cache_parameters == null)
    {
      cache_parameters = new ArrayList();
      String str1 = "";
      cache_parameters.add(str1);
    }
    this.parameters = ((ArrayList)paramJceInputStream.read(cache_parameters, 1, false));
    this.tips = paramJceInputStream.readString(2, false);
  }
  
  public final void setParameters(ArrayList paramArrayList)
  {
    this.parameters = paramArrayList;
  }
  
  public final void setTips(String paramString)
  {
    this.tips = paramString;
  }
  
  public final void setUrl(String paramString)
  {
    this.url = paramString;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    // Written without a null check because tag 0 is required on read, so url must not be null
    // here.
    paramJceOutputStream.write(this.url, 0);
    // Null values are left out, so the optional tags 1 and 2 are simply absent from the stream.
    if (this.parameters != null) {
      paramJceOutputStream.write(this.parameters, 1);
    }
    if (this.tips != null) {
      paramJceOutputStream.write(this.tips, 2);
    }
  }
}
