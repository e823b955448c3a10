package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a single map at tag 0, which is required on read and always written.
 */
public final class ShareWordsResp
  extends JceStruct
  implements Cloneable
{
  static Map cache_wordsMap;
  public Map wordsMap = null;
  
  public ShareWordsResp() {}
  
  public ShareWordsResp(Map paramMap)
  {
    this.wordsMap = paramMap;
  }
  
  public final String className()
  {
    return "vo.ShareWordsResp";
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
    new JceDisplayer(paramStringBuilder, paramInt).display(this.wordsMap, "wordsMap");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    new JceDisplayer(paramStringBuilder, paramInt).displaySimple(this.wordsMap, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    ShareWordsResp localShareWordsResp = (ShareWordsResp)paramObject;
    if (JceUtil.equals(this.wordsMap, localShareWordsResp.wordsMap)) {
      bool = true;
    }
    return bool;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.ShareWordsResp";
  }
  
  public final Map getWordsMap()
  {
    return this.wordsMap;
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
    // The one-entry map, key 0 to a list holding one empty string, is only a type sample. It tells
    // the stream to decode integer keys mapped to lists of strings, and it is shared by all
    // instances.
    if (cache_wordsMap == null)
    {
      cache_wordsMap = new HashMap();
      int i = 0;
      Object localObject = new ArrayList();
      String str = "";
      ((ArrayList)localObject).add(str);
      cache_wordsMap.put(Integer.valueOf(i), localObject);
    }
    this.wordsMap = ((Map)paramJceInputStream.read(cache_wordsMap, 0, true));
  }
  
  public final void setWordsMap(Map paramMap)
  {
    this.wordsMap = paramMap;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    // There is no null check, so wordsMap must be set before writing.
    paramJceOutputStream.write(this.wordsMap, 0);
  }
}
