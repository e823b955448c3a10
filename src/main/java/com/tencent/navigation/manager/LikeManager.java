/*
 * Sends likes and votes to the vote engine and reports each outcome. submitVote keeps the record
 * in a sparse array under its id, which also serves as the request id, then sends one report line.
 * When the engine calls onVoteResult, the record is looked up by that id, stored on success or
 * toasted on failure, and every listener is told. getInstance registers the single instance with
 * the engine, so results arrive only after it has been called.
 */
package com.tencent.navigation.manager;

import android.util.SparseArray;
import android.widget.Toast;

import com.tencent.navigation.NaviApp;
import com.tencent.navigation.db.dao.VoteDao;
import com.tencent.navigation.module.VoteEngine;
import com.tencent.navigation.module.callback.VoteCallback;
import com.tencent.navigation.util.ReportLines;
import com.tencent.navigation.util.SparseArrayUtil;
import com.obmevo.navigation.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LikeManager implements VoteCallback {
   private static LikeManager instance;
   private VoteDao likeDao = new VoteDao();
   /**
    * Records awaiting a result, keyed by record id, the same number passed to sendVotes as request
    * id.
    */
   private SparseArray pendingLikes = new SparseArray();
   private List listeners = new ArrayList();

   private LikeManager() {
   }

   public static final synchronized LikeManager getInstance() {
      if(instance == null) {
         instance = new LikeManager();
         VoteEngine.getInstance().register(instance);
      }

      return instance;
   }

   public final synchronized void addListener(LikeManager.LikeListener listener) {
      if(!this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public final synchronized void removeListener(LikeManager.LikeListener listener) {
      this.listeners.remove(listener);
   }

   public final void submitVote(VoteDao.VoteRecord record) {
      this.pendingLikes.append(record.id, record);
      ArrayList reports = new ArrayList(1);
      String report;
      // Type 1 is a vote with a chosen option; any other type is a like whose report carries the
      // type minus one, e.g. type 3 gives "v2|<now>|9|0|2;<id>".
      if(record.voteType == 1) {
         report = ReportLines.buildVoteReport(record.id, record.option);
         reports.add(report);
      } else {
         int id = record.id;
         int likeType = record.voteType - 1;
         StringBuilder builder = new StringBuilder();
         builder.append("v2|").append(System.currentTimeMillis()).append("|9|0|").append(likeType).append(";").append(id);
         report = builder.toString();
         reports.add(report);
      }

      VoteEngine.getInstance().sendVotes(reports, record.id);
   }

   /**
    * Callers pass a zero-based like type; stored types are one higher, as createCounterLike sets
    * them.
    */
   public final List getLikesPage(int type) {
      return VoteDao.queryByType(type + 1);
   }

   public final VoteDao.VoteRecord getLike(int id) {
      // Type 1 is the vote type that createLike sets.
      return VoteDao.find(id, 1);
   }

   public final VoteDao.VoteRecord getLikeAt(int id, int type) {
      return VoteDao.find(id, type + 1);
   }

   public static VoteDao.VoteRecord createLike(int id, String title, int option) {
      VoteDao.VoteRecord record = new VoteDao.VoteRecord();
      record.id = id;
      record.title = title;
      record.option = option;
      record.scene = 14;
      record.voteType = 1;
      return record;
   }

   public static VoteDao.VoteRecord createCounterLike(int id, String title, int type) {
      VoteDao.VoteRecord record = new VoteDao.VoteRecord();
      record.id = id;
      record.title = title;
      record.voteType = type + 1;
      return record;
   }

   @Override
   public final synchronized void onVoteResult(int resultCode, int requestId) {
      // Listeners are copied first so one may add or remove itself from its callback without
      // breaking the loop.
      Iterator iterator = new ArrayList(this.listeners).iterator();
      VoteDao.VoteRecord record = (VoteDao.VoteRecord)SparseArrayUtil.safeGet(requestId, this.pendingLikes);
      // A nonzero code is a failure.
      if(resultCode != 0) {
         // A failure with no pending record gets the like message.
         if(record != null && record.voteType == 1) {
            Toast.makeText(NaviApp.getInstance(), R.string.pk_fail_tip, Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(NaviApp.getInstance(), R.string.like_fails, Toast.LENGTH_SHORT).show();
         }
      } else if(record != null && record.voteType == 1) {
         // On success the record is stored after old rows are cleared, whatever its type; with no
         // pending record nothing is stored, yet listeners still receive null.
         VoteDao.clearOld();
         VoteDao.insert(record);
      } else if(record != null) {
         VoteDao.clearOld();
         VoteDao.insert(record);
      }

      while(iterator.hasNext()) {
         LikeManager.LikeListener listener = (LikeManager.LikeListener)iterator.next();
         if(resultCode == 0) {
            listener.onSuccess(record);
         } else {
            listener.onFailed(record, resultCode);
         }
      }

   }

   public interface LikeListener {
      void onFailed(VoteDao.VoteRecord record, int errorCode);

      void onSuccess(VoteDao.VoteRecord record);
   }
}
