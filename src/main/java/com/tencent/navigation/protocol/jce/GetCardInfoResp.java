/*
 * Defines the card-info response as a JCE struct. It has six fields, which writeTo encodes and
 * readFrom decodes under matching tags 0 to 5, plus two display methods that render the fields as
 * text. readFrom depends on three static prototype lists. Each is built on the first decode and
 * then shared by every instance, and its one sample element tells the decoder what type that
 * list's elements are. Only time, under tag 3, is read with the required flag set; every other
 * read passes false.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCardInfoResp extends JceStruct implements Cloneable {
	/**
	 * Prototype lists for tags 0, 1 and 5. Each holds a single sample element: a CardInfo, the
	 * Integer 0, or an empty String. They are consulted only inside readFrom.
	 */
	static ArrayList cache_cardlist;
	static ArrayList cache_cardIds;
	static ArrayList cache_simpleCardInfo;

	public ArrayList cardlist = null;

	public ArrayList cardIds = null;

	public int nextCardId = 0;

	public long time = 0L;

	public int hasNewCard = 0;

	public ArrayList simpleCardInfo = null;

	public String className() {
		return "vo.GetCardInfoResp";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.GetCardInfoResp";
	}

	public GetCardInfoResp() {
	}

	public GetCardInfoResp(ArrayList cardlist, ArrayList cardIds,
			int nextCardId, long time, int hasNewCard, ArrayList simpleCardInfo) {
		this.cardlist = cardlist;
		this.cardIds = cardIds;
		this.nextCardId = nextCardId;
		this.time = time;
		this.hasNewCard = hasNewCard;
		this.simpleCardInfo = simpleCardInfo;
	}

	public ArrayList getCardlist() {
		return this.cardlist;
	}

	public void setCardlist(ArrayList cardlist) {
		this.cardlist = cardlist;
	}

	public ArrayList getCardIds() {
		return this.cardIds;
	}

	public void setCardIds(ArrayList cardIds) {
		this.cardIds = cardIds;
	}

	public int getNextCardId() {
		return this.nextCardId;
	}

	public void setNextCardId(int nextCardId) {
		this.nextCardId = nextCardId;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getHasNewCard() {
		return this.hasNewCard;
	}

	public void setHasNewCard(int hasNewCard) {
		this.hasNewCard = hasNewCard;
	}

	public ArrayList getSimpleCardInfo() {
		return this.simpleCardInfo;
	}

	public void setSimpleCardInfo(ArrayList simpleCardInfo) {
		this.simpleCardInfo = simpleCardInfo;
	}

	/**
	 * Compares all six fields in turn with JceUtil.equals and stops at the first mismatch. A null
	 * argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetCardInfoResp resp = (GetCardInfoResp) o;
		return (JceUtil.equals(this.cardlist, resp.cardlist))
				&& (JceUtil.equals(this.cardIds, resp.cardIds))
				&& (JceUtil.equals(this.nextCardId, resp.nextCardId))
				&& (JceUtil.equals(this.time, resp.time))
				&& (JceUtil.equals(this.hasNewCard, resp.hasNewCard))
				&& (JceUtil.equals(this.simpleCardInfo, resp.simpleCardInfo));
	}

	/**
	 * Creates and catches an exception only to print its stack trace, then returns 0. As a result,
	 * every instance shares one hash code in hash-based collections.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Makes a shallow copy through Object.clone, so the copy holds the same list objects as the
	 * original. The class implements Cloneable, so the catch branch is not reached in normal runs.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream stream) {
		// A null list is left out of the stream, while the three primitive fields are always
		// written. A reader therefore finds tags 0, 1 and 5 only when those lists were set.
		if (this.cardlist != null)
			stream.write(this.cardlist, 0);
		if (this.cardIds != null)
			stream.write(this.cardIds, 1);
		stream.write(this.nextCardId, 2);
		stream.write(this.time, 3);
		stream.write(this.hasNewCard, 4);
		if (this.simpleCardInfo != null)
			stream.write(this.simpleCardInfo, 5);
	}

	public void readFrom(JceInputStream stream) {
		// Built on first use and stored in a static field, so all instances and all later decodes
		// reuse the same prototype.
		if (cache_cardlist == null) {
			cache_cardlist = new ArrayList();
			CardInfo info = new CardInfo();
			cache_cardlist.add(info);
		}
		this.cardlist = ((ArrayList) stream.read(cache_cardlist, 0,
				false));
		if (cache_cardIds == null) {
			cache_cardIds = new ArrayList();
			Integer integer = Integer.valueOf(0);
			cache_cardIds.add(integer);
		} else if (cache_cardIds.size() == 0) {
			Integer integer = Integer.valueOf(0);
			cache_cardIds.add(integer);
		}
		this.cardIds = ((ArrayList) stream.read(cache_cardIds, 1, false));
		this.nextCardId = stream.read(this.nextCardId, 2, false);
		// Tag 3 is the only field read with the required flag set. The optional primitive reads
		// pass the current field value as the fallback.
		this.time = stream.read(this.time, 3, true);
		this.hasNewCard = stream.read(this.hasNewCard, 4, false);
		if (cache_simpleCardInfo == null) {
			cache_simpleCardInfo = new ArrayList();
			String str = "";
			cache_simpleCardInfo.add(str);
		}
		this.simpleCardInfo = ((ArrayList) stream.read(
				cache_simpleCardInfo, 5, false));
	}

	public void display(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		displayer.display(this.cardlist, "cardlist");
		displayer.display(this.cardIds, "cardIds");
		displayer.display(this.nextCardId, "nextCardId");
		displayer.display(this.time, "time");
		displayer.display(this.hasNewCard, "hasNewCard");
		displayer.display(this.simpleCardInfo, "simpleCardInfo");
	}

	public void displaySimple(StringBuilder builder, int i) {
		JceDisplayer displayer = new JceDisplayer(builder,
				i);
		// The flag is true for every field but the last, so a separator is written between values
		// and not after the final one.
		displayer.displaySimple(this.cardlist, true);
		displayer.displaySimple(this.cardIds, true);
		displayer.displaySimple(this.nextCardId, true);
		displayer.displaySimple(this.time, true);
		displayer.displaySimple(this.hasNewCard, true);
		displayer.displaySimple(this.simpleCardInfo, false);
	}
}
