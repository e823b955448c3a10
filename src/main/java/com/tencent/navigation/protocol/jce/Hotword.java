/*
 * Holds a word string and an int weight as a JCE struct. writeTo and readFrom use the same tags:
 * word at 0 and weight at 1, both required when decoding. The fields start as an empty string and
 * 0, so a default-constructed instance has a value for each tag. equals compares both fields
 * through JceUtil, and hashCode returns 0 for every instance.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Hotword extends JceStruct implements Cloneable
{

	public String word = "";
	public int weight = 0;

	public final String className()
	{
		return "vo.Hotword";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.Hotword";
	}

	public Hotword()
	{
	}

	public Hotword(String word, int weight)
	{
		this.word = word;
		this.weight = weight;
	}

	public final String getWord()
	{
		return this.word;
	}

	public final void setWord(String word)
	{
		this.word = word;
	}

	public final int getWeight()
	{
		return this.weight;
	}

	public final void setWeight(int weight)
	{
		this.weight = weight;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			Hotword other = (Hotword)o;
			if ((!JceUtil.equals(this.word, other.word)) || (!JceUtil.equals(this.weight, other.weight)))
				result = false;
		}
		return result;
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
		}
		return 0;
	}

	@Override
	public final Object clone()
	{
		Object copy = null;
		try
		{
			Object cloned = super.clone();
			copy = cloned;
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return copy;
	}

	@Override
	public final void writeTo(JceOutputStream out)
	{
		out.write(this.word, 0);
		out.write(this.weight, 1);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		this.word = in.readString(0, true);
		// Passing the current weight selects the int overload of in.read.
		this.weight = in.read(this.weight, 1, true);
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.word, "word");
		displayer.display(this.weight, "weight");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		// Only the last value, weight, passes false; word passes true.
		displayer.displaySimple(this.word, true);
		displayer.displaySimple(this.weight, false);
	}
}
