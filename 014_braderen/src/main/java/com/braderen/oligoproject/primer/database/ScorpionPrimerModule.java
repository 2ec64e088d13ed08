/*
 * Stores and reads scorpion primer-pair results for each sequence number, using named queries from
 * the query manager's SCORPIONPRIMER section, which the constructor selects through
 * itsSectionName. add replaces a sequence's rows by calling delete first, then binds each
 * PrimerPair through setQueryParam. The readers turn the row flagged checked into a PrimerPair, a
 * bases string, a value list or display table rows. One error text per sequence is kept beside the
 * rows by saveError and read back by getSearchError. Most methods print SQL failures and return a
 * default (-1, an empty string, an empty pair or list, or null), while getPrimerPair(ResultSet)
 * rethrows through sneakyThrow.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Relies on itsSectionName, getColumnName, getColNamesMap and itsPrimerCol from
 * AbstractPrimerModule and declares no fields of its own.
 */
public class ScorpionPrimerModule extends AbstractPrimerModule {
   public ScorpionPrimerModule() {
      // Every query name below is looked up under this section, except the beacon type query in
      // getDataVector, which reads the SCORPION section.
      itsSectionName = "SCORPIONPRIMER";
   }

   @Override
   public void add(List rows, int seqNo) {
      this.delete(seqNo);

      try {
         // The query is fetched and prepared again on each pass. A failure on any element ends the
         // loop there and is printed, and the elements after it are not written.
         for(int index = 0; index < rows.size(); ++index) {
            PrimerPair pair = (PrimerPair)rows.get(index);
            String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
            PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(query);
            statement.setInt(1, seqNo);
            statement.setInt(2, index);
            // Parameters 3 to 45 come from setQueryParam. The full statement layout is therefore 1
            // seqNo, 2 index, 3 to 45 pair values, 46 checked flag and 47 status, and the query
            // text must use this same order.
            this.setQueryParam(statement, pair);
            statement.setInt(46, pair.getChecked());
            statement.setString(47, pair.getStatus());
            PAppDataBase.getDatabase().executeUpdate(statement);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Keeps one error text per sequence by trying an update first and inserting only when no row
    * matched.
    */
   public void saveError(int seqNo, String error) {
      String updateQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
      int updatedRows = 0;

      PreparedStatement statement;
      try {
         statement = PAppDataBase.getDatabase().getPreparedStatement(updateQuery);
         statement.setString(1, error);
         statement.setInt(2, seqNo);
         // updatedRows stays 0 when the update throws, so that case also goes on to the insert
         // below.
         updatedRows = statement.executeUpdate();
      } catch (SQLException e) {
         e.printStackTrace();
      }

      // No existing error row was updated, so insert a new one
      if (updatedRows == 0) {
         String insertQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");

         try {
            statement = PAppDataBase.getDatabase().getPreparedStatement(insertQuery);
            statement.setInt(1, seqNo);
            statement.setString(2, error);
            statement.executeUpdate();
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void delete(int seqNo) {
      String propsQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", "" + seqNo);
      String propsSql = PAppDataBase.getQueryManager().getQuery(propsQuery, params);
      PAppDataBase.getDatabase().execute(propsSql);
      String errorQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
      String errorSql = PAppDataBase.getQueryManager().getQuery(errorQuery, params);
      PAppDataBase.getDatabase().execute(errorSql);
      // The scorpion (type 13) reaction conditions of this sequence are deleted with its rows,
      // as ScorpionModule does.
      DBModuleFactory.getRCondModuleInstance().delete(seqNo, 13);
   }

   @Override
   protected void setQueryParam(PreparedStatement statement, Object value) {
      PrimerPair pair = (PrimerPair)value;

      try {
         statement.setFloat(3, pair.getSensePrimer().getRating());
         statement.setString(4, pair.getSensePrimer().getBases());
         statement.setInt(5, pair.getSensePrimer().getstartPos());
         statement.setInt(6, pair.getSensePrimer().getLength());
         statement.setFloat(7, pair.getSensePrimer().getTm());
         statement.setFloat(8, pair.getSensePrimer().getGCPer());
         statement.setFloat(9, pair.getSensePrimer().getHPDgIntr());
         statement.setFloat(10, pair.getSensePrimer().getHPDg3End());
         statement.setFloat(11, pair.getSensePrimer().getDimerDgIntr());
         statement.setFloat(12, pair.getSensePrimer().getDimerDg3End());
         statement.setInt(13, pair.getSensePrimer().getRunLength());
         statement.setInt(14, pair.getSensePrimer().getGCClamp());
         statement.setFloat(15, pair.getSensePrimer().get3EndDg());
         statement.setInt(16, pair.getSensePrimer().getHPBondIntr());
         statement.setInt(17, pair.getSensePrimer().getHPBond3End());
         statement.setInt(18, pair.getSensePrimer().getDimerBondIntr());
         statement.setInt(19, pair.getSensePrimer().getDimerBond3End());
         statement.setFloat(20, pair.getAntiSensePrimer().getRating());
         statement.setString(21, pair.getAntiSensePrimer().getBases());
         statement.setInt(22, pair.getAntiSensePrimer().getstartPos());
         statement.setInt(23, pair.getAntiSensePrimer().getLength());
         statement.setFloat(24, pair.getAntiSensePrimer().getTm());
         statement.setFloat(25, pair.getAntiSensePrimer().getGCPer());
         statement.setFloat(26, pair.getAntiSensePrimer().getHPDgIntr());
         statement.setFloat(27, pair.getAntiSensePrimer().getHPDg3End());
         statement.setFloat(28, pair.getAntiSensePrimer().getDimerDgIntr());
         statement.setFloat(29, pair.getAntiSensePrimer().getDimerDg3End());
         statement.setInt(30, pair.getAntiSensePrimer().getRunLength());
         statement.setInt(31, pair.getAntiSensePrimer().getGCClamp());
         statement.setFloat(32, pair.getAntiSensePrimer().get3EndDg());
         statement.setInt(33, pair.getAntiSensePrimer().getHPBondIntr());
         statement.setInt(34, pair.getAntiSensePrimer().getHPBond3End());
         statement.setInt(35, pair.getAntiSensePrimer().getDimerBondIntr());
         statement.setInt(36, pair.getAntiSensePrimer().getDimerBond3End());
         statement.setFloat(37, pair.getPairRating());
         statement.setInt(38, pair.getProdLength());
         statement.setFloat(39, pair.getProdTm());
         statement.setFloat(40, pair.getProdTaOpt());
         statement.setFloat(41, pair.getAmbiguousBases());
         statement.setFloat(42, pair.getCrossDimerDgIntr());
         statement.setInt(43, pair.getCrossDimerBondsIntr());
         statement.setFloat(44, pair.getCrossDimerDg3End());
         statement.setInt(45, pair.getCrossDimerBonds3End());
      } catch (SQLException e) {
         e.printStackTrace();
      }

   }

   @Override
   public int getPrimerPairNum(int seqNo) {
      int primerPairNo = -1;
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PPNO_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", "" + seqNo);
      params.put("#PP_CHECKED#", "1");
      String sql = PAppDataBase.getQueryManager().getQuery(query, params);
      ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);

      try {
         if (resultSet.next()) {
            // Column names are resolved through column map 0, the map the pair readers also use,
            // while getSearchError reads ERROR through map 1.
            primerPairNo = resultSet.getInt(this.getColumnName(0, "PRIMERPAIRNO"));
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return primerPairNo;
   }

   /**
    * Sense Tm, anti-sense Tm and optimal annealing temperature of the checked pair, which
    * AbstractManager.updateWarningMessage reads when the scorpion results load.
    */
   public List getPrimerValuesList(int seqNo) {
      // Holds either three entries or none. It is empty when no checked row comes back or the
      // query fails, so a reader must check the size before taking index 2.
      List list = new ArrayList();
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", "" + seqNo);
      params.put("#PP_CHECKED#", "1");
      query = PAppDataBase.getQueryManager().getQuery(query, params);
      try {
         ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
         if (resultSet.next()) {
            // Values are read by fixed labels rather than through getColumnName. They are kept as
            // the objects the driver returns, without formatting.
            list.add(resultSet.getObject("SENSETM"));
            list.add(resultSet.getObject("ANTITM"));
            list.add(resultSet.getObject("PRODTAOPT"));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return list;
   }

   @Override
   public PrimerPair getPrimerPair(int seqNo) {
      // An empty PrimerPair, not null, is returned when no checked row is found or the query fails, so
      // callers cannot tell absence from a blank pair by null.
      PrimerPair pair = new PrimerPair();

      try {
         // This is the same checked-row query that getDataVector and getPrimerValuesList use, and
         // only the first returned row is read.
         String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
         HashMap params = new HashMap();
         params.put("#SEQNO#", "" + seqNo);
         params.put("#PP_CHECKED#", "1");
         String sql = PAppDataBase.getQueryManager().getQuery(query, params);
         ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
         if (resultSet.next()) {
            pair = this.getPrimerPair(resultSet);
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return pair;
   }

   @Override
   protected PrimerPair getPrimerPair(ResultSet resultSet) {
      PrimerPair pair = new PrimerPair();
      HashMap columns = this.getColNamesMap(0);

      try {
         pair.setSeqNo(resultSet.getInt(this.getColumnName(columns, "SEQNO")));
         pair.setPrimerPairNo(resultSet.getInt(this.getColumnName(columns, "PRIMERPAIRNO")));
         pair.getSensePrimer().setRating(resultSet.getFloat(this.getColumnName(columns, "SENSERATING")));
         pair.getSensePrimer().setBases(resultSet.getString(this.getColumnName(columns, "SENSESEQBASE")));
         pair.getSensePrimer().setStartPos(resultSet.getInt(this.getColumnName(columns, "SENSEPOS")));
         pair.getSensePrimer().setLength(resultSet.getInt(this.getColumnName(columns, "SENSELENGTH")));
         pair.getSensePrimer().setTm(resultSet.getFloat(this.getColumnName(columns, "SENSETM")));
         pair.getSensePrimer().setGCPer(resultSet.getFloat(this.getColumnName(columns, "SENSEGCPER")));
         pair.getSensePrimer().setHPDgIntr(resultSet.getFloat(this.getColumnName(columns, "SENSEHPDGINTR")));
         pair.getSensePrimer().setHPDg3End(resultSet.getFloat(this.getColumnName(columns, "SENSEHPDG3END")));
         pair.getSensePrimer().setDimerDgIntr(resultSet.getFloat(this.getColumnName(columns, "SENSEDIMERDGINTR")));
         pair.getSensePrimer().setDimerDg3End(resultSet.getFloat(this.getColumnName(columns, "SENSEDIMERDG3END")));
         pair.getSensePrimer().setRunLength(resultSet.getInt(this.getColumnName(columns, "SENSERUNLENGTH")));
         pair.getSensePrimer().setGCClamp(resultSet.getInt(this.getColumnName(columns, "SENSEGCCLAMP")));
         pair.getSensePrimer().set3EndDg(resultSet.getFloat(this.getColumnName(columns, "SENSE3ENDDG")));
         pair.getSensePrimer().setHPBondIntr(resultSet.getInt(this.getColumnName(columns, "SENSEHPBONDINTR")));
         pair.getSensePrimer().setHPBond3End(resultSet.getInt(this.getColumnName(columns, "SENSEHPBOND3END")));
         pair.getSensePrimer().setDimerBondIntr(resultSet.getInt(this.getColumnName(columns, "SENSEDIMERBONDINTR")));
         pair.getSensePrimer().setDimerBond3End(resultSet.getInt(this.getColumnName(columns, "SENSEDIMERBOND3END")));
         pair.getAntiSensePrimer().setRating(resultSet.getFloat(this.getColumnName(columns, "ANTIRATING")));
         pair.getAntiSensePrimer().setBases(resultSet.getString(this.getColumnName(columns, "ANTISEQBASE")));
         pair.getAntiSensePrimer().setStartPos(resultSet.getInt(this.getColumnName(columns, "ANTIPOS")));
         pair.getAntiSensePrimer().setLength(resultSet.getInt(this.getColumnName(columns, "ANTILENGTH")));
         pair.getAntiSensePrimer().setTm(resultSet.getFloat(this.getColumnName(columns, "ANTITM")));
         pair.getAntiSensePrimer().setGCPer(resultSet.getFloat(this.getColumnName(columns, "ANTISENSEGCPER")));
         pair.getAntiSensePrimer().setHPDgIntr(resultSet.getFloat(this.getColumnName(columns, "ANTIHPDGINTR")));
         pair.getAntiSensePrimer().setHPDg3End(resultSet.getFloat(this.getColumnName(columns, "ANTIHPDG3END")));
         pair.getAntiSensePrimer().setDimerDgIntr(resultSet.getFloat(this.getColumnName(columns, "ANTIDIMERDGINTR")));
         pair.getAntiSensePrimer().setDimerDg3End(resultSet.getFloat(this.getColumnName(columns, "ANTIDIMERDG3END")));
         pair.getAntiSensePrimer().setRunLength(resultSet.getInt(this.getColumnName(columns, "ANTIRUNLENGTH")));
         pair.getAntiSensePrimer().setGCClamp(resultSet.getInt(this.getColumnName(columns, "ANTIGCCLAMP")));
         pair.getAntiSensePrimer().set3EndDg(resultSet.getFloat(this.getColumnName(columns, "ANTI3ENDDG")));
         pair.getAntiSensePrimer().setHPBondIntr(resultSet.getInt(this.getColumnName(columns, "ANTIHPBONDINTR")));
         pair.getAntiSensePrimer().setHPBond3End(resultSet.getInt(this.getColumnName(columns, "ANTIHPBOND3END")));
         pair.getAntiSensePrimer().setDimerBondIntr(resultSet.getInt(this.getColumnName(columns, "ANTIDIMERBONDINTR")));
         pair.getAntiSensePrimer().setDimerBond3End(resultSet.getInt(this.getColumnName(columns, "ANTIDIMERBOND3END")));
         pair.setPairRating(resultSet.getFloat(this.getColumnName(columns, "PAIRRATING")));
         pair.setProdLength(resultSet.getInt(this.getColumnName(columns, "PRODLENGTH")));
         pair.setProdTm(resultSet.getFloat(this.getColumnName(columns, "PRODTM")));
         pair.setProdTaOpt(resultSet.getFloat(this.getColumnName(columns, "PRODTAOPT")));
         pair.setAmbiguousBases(resultSet.getFloat(this.getColumnName(columns, "AMBIGUOUSBASES")));
         pair.setCrossDimerDgIntr(resultSet.getFloat(this.getColumnName(columns, "CROSSDIMERDGINTR")));
         pair.setCrossDimerBondsIntr(resultSet.getInt(this.getColumnName(columns, "CROSSDIMERBONDSINTR")));
         pair.setCrossDimerDg3End(resultSet.getFloat(this.getColumnName(columns, "CROSSDIMERDG3END")));
         pair.setCrossDimerBonds3End(resultSet.getInt(this.getColumnName(columns, "CROSSDIMERBONDS3END")));
         pair.setChecked(resultSet.getInt(this.getColumnName(columns, "CHECKED")));
         pair.setStatus(resultSet.getString(this.getColumnName(columns, "STATUS")));
         return pair;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public PrimerPair getPrimerPair(int seqNo, int primerPairNo) {
      PrimerPair pair = new PrimerPair();

      try {
         String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PRM_ON_PPNOS_QRY");
         HashMap params = new HashMap();
         params.put("#SEQNO#", "" + seqNo);
         params.put("#PPNOS_STR#", primerPairNo + "");
         String sql = PAppDataBase.getQueryManager().getQuery(query, params);
         ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);

         if (resultSet.next()) {
            pair = this.getPrimerPair(resultSet);
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return pair;
   }

   @Override
   public String getPrimerSeq(int seqNo, boolean sense) {
      String seqBase = "";

      try {
         String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_BASES_QRY");
         HashMap params = new HashMap();
         params.put("#SEQNO#", "" + seqNo);
         params.put("#PP_CHECKED#", "1");
         String sql = PAppDataBase.getQueryManager().getQuery(query, params);
         ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
         if (resultSet.next()) {
            if (sense) {
               seqBase = resultSet.getString(this.getColumnName(0, "SENSESEQBASE"));
            } else {
               seqBase = resultSet.getString(this.getColumnName(0, "ANTISEQBASE"));
            }
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return seqBase;
   }

   @Override
   public String getSearchError(int seqNo) {
      String error = "";

      try {
         String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
         HashMap params = new HashMap();
         params.put("#SEQNO#", "" + seqNo);
         String sql = PAppDataBase.getQueryManager().getQuery(query, params);
         ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
         if (resultSet.next()) {
            error = resultSet.getString(this.getColumnName(1, "ERROR"));
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return error;
   }

   @Override
   public ResultSet getAlternateRS(int seqNo) {
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", "" + seqNo);
      String sql = PAppDataBase.getQueryManager().getQuery(query, params);
      return PAppDataBase.getDatabase().executeQuery(sql);
   }

   @Override
   public Vector getDataVector(int seqNo) {
      String propsQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BEST_PROPS_QRY");
      HashMap propsParams = new HashMap();
      propsParams.put("#PP_CHECKED#", "1");
      propsParams.put("#SEQNO#", "" + seqNo);
      String propsSql = PAppDataBase.getQueryManager().getQuery(propsQuery, propsParams);
      // This query comes from the SCORPION section rather than itsSectionName, and it is filtered
      // by the #PB_CHECKED# flag.
      String typeQuery = PAppDataBase.getQueryManager().getQuery("SCORPION", "GET_BEACON_TYPE_QRY");
      HashMap typeParams = new HashMap();
      typeParams.put("#SEQNO#", "" + seqNo);
      typeParams.put("#PB_CHECKED#", "1");
      String typeSql = PAppDataBase.getQueryManager().getQuery(typeQuery, typeParams);

      int beaconType = -1;
      try {
         ResultSet typeResult = PAppDataBase.getDatabase().executeQuery(typeSql);
         // When several rows come back, the last TYPE read wins, and beaconType stays -1 when none
         // come back. A TYPE that is not an Integer throws here, is printed, and leaves the last
         // value that was read.
         while (typeResult.next()) {
            beaconType = (Integer)typeResult.getObject("TYPE");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      Vector rows = new Vector();

      try {
         ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(propsSql);
         if (resultSet.next()) {
            Vector[] primerRows = new Vector[]{new Vector(), new Vector()};
            // Types 0, 2 and 3 put STANDARD on the sense row and SCORPION on the anti-sense row.
            // Any other type, including -1 for no beacon row, does the reverse. Row 0 is the sense
            // primer, as the sense values written into it below show.
            if (beaconType != 0 && beaconType != 2 && beaconType != 3) {
               primerRows[0].add(MenuBundle.getValue("SCORPION"));
               primerRows[1].add(MenuBundle.getValue("STANDARD"));
            } else {
               primerRows[0].add(MenuBundle.getValue("STANDARD"));
               primerRows[1].add(MenuBundle.getValue("SCORPION"));
            }

            int column;
            for(int row = 0; row < primerRows.length; ++row) {
               // Each primer row gets a label plus 10 formatted columns taken from itsPrimerCol for
               // that row, then two empty cells, 13 cells in all.
               for(column = 0; column < 10; ++column) {
                  Object value = resultSet.getObject(itsPrimerCol[row][column]);
                  primerRows[row].add(SequenceUtil.formatValue(value));
               }

               primerRows[row].add("");
               primerRows[row].add("");
               rows.add(primerRows[row]);
            }

            // Cells 7 and 8 of each primer row (cell 0 is the label) are overwritten with the
            // lower of the 3' end and internal energies. For example, values -3.2 and -1.5 make
            // the cell show -3.2, formatted.
            HashMap columns = this.getColNamesMap(0);
            float minValue = Math.min(resultSet.getFloat(this.getColumnName(columns, "SENSEHPDG3END")), resultSet.getFloat(this.getColumnName(columns, "SENSEHPDGINTR")));
            primerRows[0].set(7, SequenceUtil.formatFloat(minValue));
            minValue = Math.min(resultSet.getFloat(this.getColumnName(columns, "SENSEDIMERDG3END")), resultSet.getFloat(this.getColumnName(columns, "SENSEDIMERDGINTR")));
            primerRows[0].set(8, SequenceUtil.formatFloat(minValue));
            minValue = Math.min(resultSet.getFloat(this.getColumnName(columns, "ANTIHPDG3END")), resultSet.getFloat(this.getColumnName(columns, "ANTIHPDGINTR")));
            primerRows[1].set(7, SequenceUtil.formatFloat(minValue));
            minValue = Math.min(resultSet.getFloat(this.getColumnName(columns, "ANTIDIMERDG3END")), resultSet.getFloat(this.getColumnName(columns, "ANTIDIMERDGINTR")));
            primerRows[1].set(8, SequenceUtil.formatFloat(minValue));
            // The product row lines its values up under the primer columns: rating at cell 1,
            // length at 4, product Tm at 5, optimal annealing temperature at 11 and the lower
            // cross-dimer energy at 12. The other cells are blank, 13 cells in all.
            Vector productRow = new Vector();
            productRow.add("Product");
            productRow.add(SequenceUtil.formatValue(resultSet.getObject(this.getColumnName(columns, "PAIRRATING"))));
            productRow.add("");
            productRow.add("");
            productRow.add(SequenceUtil.formatValue(resultSet.getObject(this.getColumnName(columns, "PRODLENGTH"))));
            productRow.add(SequenceUtil.formatValue(resultSet.getObject(this.getColumnName(columns, "PRODTM"))));
            productRow.add("");
            productRow.add("");
            productRow.add("");
            productRow.add("");
            productRow.add("");
            productRow.add(SequenceUtil.formatValue(resultSet.getObject(this.getColumnName(columns, "PRODTAOPT"))));
            float crossDimerDgInternal = resultSet.getFloat(this.getColumnName(columns, "CROSSDIMERDGINTR"));
            minValue = resultSet.getFloat(this.getColumnName(columns, "CROSSDIMERDG3END"));
            productRow.add(SequenceUtil.formatFloat(Math.min(crossDimerDgInternal, minValue)));
            rows.add(productRow);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return rows;
   }

   @Override
   public ResultSet getExportRS(List columnList, List seqNoList) {
      try {
         String columnsSet = SequenceUtil.formatListAsParens(columnList);
         columnsSet = columnsSet.replace('(', ' ');
         columnsSet = columnsSet.replace(')', ' ');
         String seqNoSet = SequenceUtil.formatListAsParens(seqNoList);
         String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_PROPS_QRY");
         HashMap params = new HashMap();
         params.put("#COLUMNSSET#", columnsSet);
         params.put("#PP_CHECKED#", "1");
         params.put("#SEQNOSET#", seqNoSet);
         String sql = PAppDataBase.getQueryManager().getQuery(query, params);
         return PAppDataBase.getDatabase().executeQuery(sql);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns an open ResultSet for seqNo and the pair numbers in primerPairNos, which
    * formatListAsParens turns into one parenthesized text for #PPNOS_STR#. Failures are not caught
    * here, and the caller owns the result.
    */
   public ResultSet getAltProps(int seqNo, List primerPairNos) {
      String primerPairNosStr = SequenceUtil.formatListAsParens(primerPairNos);
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", seqNo + "");
      params.put("#PPNOS_STR#", primerPairNosStr);
      String sql = PAppDataBase.getQueryManager().getQuery(query, params);
      ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);
      return resultSet;
   }

   /**
    * Moves the checked flag. The first statement gets 0, seqNo and 1, and the second gets 1, seqNo
    * and primerPairNo. Clearing runs before setting, so a pair that was already checked is not
    * cleared again after being marked. If the first statement fails, the second is skipped.
    */
   public void setChecked(int seqNo, int primerPairNo) {
      try {
         String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROPS_QRY");
         PreparedStatement statement = PAppDataBase.getDatabase().getPreparedStatement(query);
         statement.setInt(1, 0);
         statement.setInt(2, seqNo);
         statement.setInt(3, 1);
         statement.executeUpdate();
         query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROPS_QRY");
         statement = PAppDataBase.getDatabase().getPreparedStatement(query);
         statement.setInt(1, 1);
         statement.setInt(2, seqNo);
         statement.setInt(3, primerPairNo);
         statement.executeUpdate();
      } catch (SQLException e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns true when the query yields at least one row for seqNo and parameterFor; the loop
    * walks every row, and any row at all makes it true. Execution failures are not caught, while a
    * read failure is printed and keeps the answer found so far.
    */
   public boolean hasResult(int seqNo, int parameterFor) {
      boolean found = false;
      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_RESULT_ON_SEQNO_ON_PARAMETERFOR_QRY");
      HashMap params = new HashMap();
      params.put("#SEQNO#", seqNo + "");
      params.put("#PARAMETERFOR#", parameterFor + "");
      String sql = PAppDataBase.getQueryManager().getQuery(query, params);
      ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(sql);

      try {
         while(resultSet.next()) {
            found = true;
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return found;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
