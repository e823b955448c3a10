/*
 * Describes one navigation entry as a JCE struct of nine fields: id, name, iconurl, url, order,
 * lockorder, description, favtimes and viewTimes. writeTo emits them at tags 0 through 8 in that
 * order, and readFrom reads the same tags back with each one marked required, so every tag is
 * expected in the stream. The string fields start empty and the ints start at 0, so a
 * default-constructed instance has a value for every tag. equals compares all nine fields, and
 * display and displaySimple print them in tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NavItem extends JceStruct implements Cloneable
{

	public int id = 0;

	

	public String name = "";
	public String iconurl = "";
	public String url = "";
	public int order = 0;
	public int lockorder = 0;
	public String description = "";
	public int favtimes = 0;
	public int viewTimes = 0;

	public final String className()
	{
		return "vo.NavItem";
	}

	public final String fullClassName()
	{
		return "com.tencent.navigation.protocol.jce.NavItem";
	}

	public NavItem()
	{
	}

	/**
	 * The arguments follow tag order, from id at tag 0 to viewTimes at tag 8.
	 */
	public NavItem(int id, String name, String iconurl, String url, int order, int lockorder, String description, int favtimes, int viewTimes)
	{
		this.id = id;
		this.name = name;
		this.iconurl = iconurl;
		this.url = url;
		this.order = order;
		this.lockorder = lockorder;
		this.description = description;
		this.favtimes = favtimes;
		this.viewTimes = viewTimes;
	}

	public final int getId()
	{
		return this.id;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getIconurl()
	{
		return this.iconurl;
	}

	public final void setIconurl(String iconurl)
	{
		this.iconurl = iconurl;
	}

	public final String getUrl()
	{
		return this.url;
	}

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final int getOrder()
	{
		return this.order;
	}

	public final void setOrder(int order)
	{
		this.order = order;
	}

	public final int getLockorder()
	{
		return this.lockorder;
	}

	public final void setLockorder(int lockorder)
	{
		this.lockorder = lockorder;
	}

	public final String getDescription()
	{
		return this.description;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final int getFavtimes()
	{
		return this.favtimes;
	}

	public final void setFavtimes(int favtimes)
	{
		this.favtimes = favtimes;
	}

	public final int getViewTimes()
	{
		return this.viewTimes;
	}

	public final void setViewTimes(int viewTimes)
	{
		this.viewTimes = viewTimes;
	}

	@Override
	public final boolean equals(Object o)
	{
		boolean result = true;
		if (o == null)
			result = false;
		else
		{
			NavItem other = (NavItem)o;
			// The chain stops at the first differing field, checked in tag order from id to
			// viewTimes.
			if ((!JceUtil.equals(this.id, other.id)) || (!JceUtil.equals(this.name, other.name)) || (!JceUtil.equals(this.iconurl, other.iconurl)) || (!JceUtil.equals(this.url, other.url)) || (!JceUtil.equals(this.order, other.order)) || (!JceUtil.equals(this.lockorder, other.lockorder)) || (!JceUtil.equals(this.description, other.description)) || (!JceUtil.equals(this.favtimes, other.favtimes)) || (!JceUtil.equals(this.viewTimes, other.viewTimes)))
				result = false;
		}
		return result;
	}

	@Override
	public final int hashCode()
	{
		// Every NavItem hashes to 0, so in a HashMap or HashSet all of them land in the same
		// bucket. The exception only prints a stack trace.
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
			// Returns whatever the superclass clone yields; if that throws
			// CloneNotSupportedException and assertions are off, null is returned.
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
		// Each tag here must equal its tag in readFrom: url, for example, goes out at tag 3 and is
		// read back from tag 3.
		out.write(this.id, 0);
		out.write(this.name, 1);
		out.write(this.iconurl, 2);
		out.write(this.url, 3);
		out.write(this.order, 4);
		out.write(this.lockorder, 5);
		out.write(this.description, 6);
		out.write(this.favtimes, 7);
		out.write(this.viewTimes, 8);
	}

	@Override
	public final void readFrom(JceInputStream in)
	{
		// Each int field's current value is passed to select the int overload of in.read; the
		// strings use readString with their own tags.
		this.id = in.read(this.id, 0, true);
		this.name = in.readString(1, true);
		this.iconurl = in.readString(2, true);
		this.url = in.readString(3, true);
		this.order = in.read(this.order, 4, true);
		this.lockorder = in.read(this.lockorder, 5, true);
		this.description = in.readString(6, true);
		this.favtimes = in.read(this.favtimes, 7, true);
		this.viewTimes = in.read(this.viewTimes, 8, true);
	}

	@Override
	public final void display(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		displayer.display(this.id, "id");
		displayer.display(this.name, "name");
		displayer.display(this.iconurl, "iconurl");
		displayer.display(this.url, "url");
		displayer.display(this.order, "order");
		displayer.display(this.lockorder, "lockorder");
		displayer.display(this.description, "description");
		displayer.display(this.favtimes, "favtimes");
		displayer.display(this.viewTimes, "viewTimes");
	}

	@Override
	public final void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer displayer = new JceDisplayer(sb, level);
		// Every field but viewTimes passes true; viewTimes, the last, passes false.
		displayer.displaySimple(this.id, true);
		displayer.displaySimple(this.name, true);
		displayer.displaySimple(this.iconurl, true);
		displayer.displaySimple(this.url, true);
		displayer.displaySimple(this.order, true);
		displayer.displaySimple(this.lockorder, true);
		displayer.displaySimple(this.description, true);
		displayer.displaySimple(this.favtimes, true);
		displayer.displaySimple(this.viewTimes, false);
	}

}
