/*
 * Extracts a nucleotide sequence from a UCSC sequence page saved as HTML, using the markup inside
 * its <pre> block to mark features. Text inside bold tags becomes regions, text inside underline
 * tags becomes exons, and text inside font color tags becomes single-base SNPs, with every nesting
 * of the three tags handled explicitly. parse joins the page after the <pre> line into one string,
 * tokenizes it on angle brackets and appends every base to seqText. addExon, addRegion and addSnps
 * must run before that append, because they read the current length of seqText as the position.
 * After the walk the exon pieces are merged and everything is stored through the data managers
 * under seqNo; buildExonsAndIntrons then derives and stores the full exon/intron layout and the
 * restriction map.
 */
package com.braderen.mlpa.parse;

import com.braderen.common.region.calc.AlignmentCalculator;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SequenceBuilder;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.SequenceRegion;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

public class UcscHtmlParser extends Observable
{

	private BufferedReader reader;

	/**
	 * Bases collected so far. Its length is the offset after which the next text token will start,
	 * which the add methods turn into 1-based positions.
	 */
	private SequenceBuilder seqText = new SequenceBuilder();

	/**
	 * Running counters that number exon pieces and regions from 1 in the order they are met.
	 */
	private int exonNo = 0;
	private int regionNo = 0;

	/**
	 * Unmerged exon pieces, one per underlined text run, until parse replaces the list with the
	 * merged result.
	 */
	private List exons = new ArrayList();

	private List snps = new ArrayList();
	private List regions = new ArrayList();

	private NSequence sequence;
	/**
	 * Key stamped on every SNP, exon and region and used for all storage calls.
	 */
	private int seqNo;
	private SearchProgressModel monitor = null;

	/**
	 * Reserves a new sequence number from the sequence module; if that throws SQLException the
	 * error is printed and seqNo stays 0.
	 */
	public UcscHtmlParser(BufferedReader reader)
	{
		this.reader = reader;
		try
		{
			seqNo = PApplication.itsSeqModule.getNewSeqNo();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Leaves reader null and seqNo at 0, so parse has nothing to read from; only the getters and
	 * setSeqNo are usable without the other constructor.
	 */
	public UcscHtmlParser()
	{
	}

	public static void main(String[] args) throws FileNotFoundException
	{
		BufferedReader reader = new BufferedReader(new FileReader("D:\\ASequences\\UCSC Seqs\\Samples\\NM_130428.htm"));
		UcscHtmlParser parser = new UcscHtmlParser(reader);
		parser.parse(1, 1, false);
	}

	public void parse(int startPos, int endPos, boolean beanDatabase)
	{
		try
		{
			boolean found = false;
			sequence = new NSequence();
			String readingStr;
			// The header line must contain '<pre>' (in any case) and 'chr'. The accession is
			// everything from the first lower-case 'chr' to the end of that line.
			while ((readingStr = reader.readLine()) != null)
			{
				if (readingStr.toLowerCase().indexOf("<pre>") != -1 && readingStr.toLowerCase().indexOf("chr") != -1)
				{
					int startIndex = readingStr.indexOf("chr");
					String header = readingStr.substring(startIndex);
					sequence.setAccNo(header);
					found = true;
					break;
				}
			}
			StringBuffer buffer = new StringBuffer();
			if (found)
			{
				// All remaining lines are trimmed and joined without separators, so tags and bases
				// split over lines end up adjacent. A line with an <i> tag anywhere after the
				// header rejects the file.
				do
				{
					if ((readingStr = reader.readLine()) == null)
						break;
					buffer.append(readingStr.trim());
					if (readingStr.toLowerCase().indexOf("<i>") != -1)
						throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
				} while (true);
				//bold text marks regions, underlined text exons and coloured text SNPs
				StringTokenizer tokenizer = new StringTokenizer(buffer.toString(), "<>", true);
				// Because '<' and '>' come back as tokens, a tag's name arrives as the token after
				// '<'. Each branch therefore calls nextToken once more to step over the closing
				// '>' before reading the tagged text.
				while (tokenizer.hasMoreTokens())
				{
					String token = tokenizer.nextToken();
					// The '<' delimiter itself is ignored, so the next pass sees the tag name.
					if (token.startsWith("<"));
					else
					{
						// The first table, row, cell, closing tt, pre, body or html token ends the
						// sequence block. The test is a substring match on any non-'<' token, so
						// text tokens are tested as well.
						if (token.toLowerCase().indexOf("td") > -1 || token.toLowerCase().indexOf("tr") > -1 || token.toLowerCase().indexOf("/tt") > -1 || token.toLowerCase().indexOf("pre") > -1 || token.toLowerCase().indexOf("tbody") > -1 || token.toLowerCase().indexOf("table") > -1 || token.toLowerCase().indexOf("body") > -1 || token.toLowerCase().indexOf("html") > -1)
							break;
						// Inside <b>...</b>, plain text is a region. A nested <u> adds an exon, a
						// nested <font color> adds SNPs, and a third tag nested inside either adds
						// all three. Closing </font> and </u> are stepped over, and </b> ends the
						// branch.
						if (token.toLowerCase().startsWith("b"))
						{
							tokenizer.nextToken(); //skip >
							while (tokenizer.hasMoreTokens())
							{
								String token2 = tokenizer.nextToken().trim();
								if (!token2.startsWith("<"))
								{
									addRegion(token2);
									seqText.append(token2);
								} else
								{
									// The token after '<' is the nested tag's name.
									token2 = tokenizer.nextToken().trim();
									if (token2.toLowerCase().startsWith("u"))
									{
										tokenizer.nextToken();
										if (tokenizer.hasMoreTokens())
										{
											token2 = tokenizer.nextToken().trim();
											if (!token2.startsWith("<"))
											{
												addExon(token2);
												addRegion(token2);
												seqText.append(token2);
											} else
											{
												token2 = tokenizer.nextToken().trim();
												if (token2.toLowerCase().startsWith("font color"))
												{
													tokenizer.nextToken();
													token2 = tokenizer.nextToken().trim();
													addSnps(token2);
													addExon(token2);
													addRegion(token2);
													seqText.append(token2);
												}
											}
										}
									} else if (token2.toLowerCase().startsWith("font color"))
									{
										tokenizer.nextToken();
										token2 = tokenizer.nextToken().trim();
										if (!token2.startsWith("<"))
										{
											addSnps(token2);
											addRegion(token2);
											seqText.append(token2);
										} else
										{
											token2 = tokenizer.nextToken().trim();
											if (token2.toLowerCase().startsWith("u"))
											{
												tokenizer.nextToken();
												if (tokenizer.hasMoreTokens())
												{
													token2 = tokenizer.nextToken().trim();
													addSnps(token2);
													addExon(token2);
													addRegion(token2);
													seqText.append(token2);
												}
											} else
											{
												// Any other tag directly inside the font element,
												// such as its own closing tag when it has no text,
												// only has its '>' consumed.
												tokenizer.nextToken();
											}
										}
									} else if (token2.toLowerCase().startsWith("/font"))
									{
										tokenizer.nextToken();
									} else if (token2.toLowerCase().startsWith("/u"))
									{
										tokenizer.nextToken();
									} else if (token2.toLowerCase().startsWith("/b"))
									{
										tokenizer.nextToken();
										break;
									}
								}
							}
						} else if (token.toLowerCase().startsWith("u"))
						{
							tokenizer.nextToken(); //skip >
							while (tokenizer.hasMoreTokens())
							{
								String token2 = tokenizer.nextToken().trim();
								if (!token2.startsWith("<"))
								{
									addExon(token2);
									seqText.append(token2);
								} else
								{
									token2 = tokenizer.nextToken().trim();
									if (token2.toLowerCase().startsWith("b"))
									{
										tokenizer.nextToken();
										if (tokenizer.hasMoreTokens())
										{
											token2 = tokenizer.nextToken().trim();
											if (!token2.startsWith("<"))
											{
												addExon(token2);
												addRegion(token2);
												seqText.append(token2);
											} else
											{
												token2 = tokenizer.nextToken().trim();
												if (token2.toLowerCase().startsWith("font color"))
												{
													tokenizer.nextToken();
													token2 = tokenizer.nextToken().trim();
													addSnps(token2);
													addExon(token2);
													addRegion(token2);
													seqText.append(token2);
												}
											}
										}
									} else if (token2.toLowerCase().startsWith("font color"))
									{
										tokenizer.nextToken();
										token2 = tokenizer.nextToken().trim();
										if (!token2.startsWith("<"))
										{
											addSnps(token2);
											addExon(token2);
											seqText.append(token2);
										} else
										{
											token2 = tokenizer.nextToken().trim();
											if (token2.toLowerCase().startsWith("b"))
											{
												tokenizer.nextToken();
												if (tokenizer.hasMoreTokens())
												{
													token2 = tokenizer.nextToken().trim();
													addSnps(token2);
													addExon(token2);
													addRegion(token2);
													seqText.append(token2);
												}
											} else
											{
												tokenizer.nextToken();
											}
										}

									} else if (token2.toLowerCase().startsWith("/b"))
									{
										tokenizer.nextToken(); //skip >
									} else if (token2.toLowerCase().startsWith("/font"))
									{
										tokenizer.nextToken(); //skip >
									} else if (token2.toLowerCase().startsWith("/u"))
									{
										tokenizer.nextToken(); //skip >
										break;
									}
								}

							}
						} else if (token.toLowerCase().startsWith("font color"))
						{
							tokenizer.nextToken(); //skip >
							while (tokenizer.hasMoreTokens())
							{
								String token2 = tokenizer.nextToken().trim();
								if (!token2.startsWith("<"))
								{
									addSnps(token2);
									seqText.append(token2);
								} else
								{
									token2 = tokenizer.nextToken().trim();
									if (token2.toLowerCase().startsWith("b"))
									{
										tokenizer.nextToken();
										if (tokenizer.hasMoreTokens())
										{
											token2 = tokenizer.nextToken().trim();
											if (!token2.startsWith("<"))
											{
												addSnps(token2);
												addRegion(token2);
												seqText.append(token2);
											} else
											{
												token2 = tokenizer.nextToken().trim();
												if (token2.toLowerCase().startsWith("u"))
												{
													tokenizer.nextToken();
													token2 = tokenizer.nextToken().trim();
													addSnps(token2);
													addExon(token2);
													addRegion(token2);
													seqText.append(token2);
												}
											}
										}
									}

									else if (token2.toLowerCase().startsWith("u"))
									{
										tokenizer.nextToken();
										token2 = tokenizer.nextToken().trim();
										if (!token2.startsWith("<"))
										{
											addSnps(token2);
											addExon(token2);
											seqText.append(token2);
										} else
										{
											token2 = tokenizer.nextToken().trim();
											if (token2.toLowerCase().startsWith("b"))
											{
												tokenizer.nextToken();
												if (tokenizer.hasMoreTokens())
												{
													token2 = tokenizer.nextToken().trim();
													addSnps(token2);
													addExon(token2);
													addRegion(token2);
													seqText.append(token2);
												}
											} else
											{
												tokenizer.nextToken();
											}
										}
									} else if (token2.toLowerCase().startsWith("/u"))
									{
										tokenizer.nextToken();
									} else if (token2.toLowerCase().startsWith("/b"))
									{
										tokenizer.nextToken();
									} else if (token2.toLowerCase().startsWith("/font"))
									{
										tokenizer.nextToken();
										break;
									}
								}
							}
						} else if (token.toLowerCase().startsWith("/font"))
						{
							tokenizer.nextToken(); //skip >
						} else if (token.toLowerCase().startsWith("/u"))
						{
							tokenizer.nextToken(); //skip >

						} else if (token.toLowerCase().startsWith("/b"))
						{
							tokenizer.nextToken(); //skip >
						} else
							seqText.append(token);
					}
				}
				//CREATE SEQUENCE
				if (found)
				{
					sequence.setStartPos(startPos);
					sequence.setSeqType(3);
					sequence.setEndPos(endPos);
					sequence.setSequence(seqText);
					// Exon pieces split by nested tags are joined back before storing; for
					// example, pieces 11-13 and 14-20 become one exon 11-20.
					exons = mergeExons(exons);
					// An empty block, for example a <pre> followed directly by a table tag,
					// rejects the file before any SNPs or features are stored.
					if (sequence.getLength() == 0)
						throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
					PApplication.itsSeqModule.addSequence(sequence);
					DataManager.getSnpManager().insertSnps(snps);

					if (snps.size() > 0)
						DataManager.getSnpManager().setState(seqNo, "Selected");

					DataManager.getFeatureManager().insertFeatures(seqNo, exons);
					DataManager.getSnpManager().insertRegions(seqNo, regions);

					// Must run after insertFeatures above, because it reads the exons back from
					// the feature manager by seqNo.
					buildExonsAndIntrons();
				} else
					throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
			} else
				throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
		} catch (IOException e1)
		{
			e1.printStackTrace();
		} catch (SQLException e1)
		{
			e1.printStackTrace();
		}

	}

	public List getSnps()
	{
		return snps;
	}

	public SequenceBuilder getSeqText()
	{
		return seqText;
	}

	public int getSeqNo()
	{
		return seqNo;
	}

	/**
	 * Entries created after this call carry the new number, and later storage uses it; entries
	 * already collected keep the old number.
	 */
	public void setSeqNo(int seqNo)
	{
		this.seqNo = seqNo;
	}

	public void setMonitor(SearchProgressModel monitor)
	{
		this.monitor = monitor;
	}

	/**
	 * Reads the stored exons for seqNo and passes them to AlignmentCalculator.fillIntrons as
	 * [name, start, end] rows, together with the sequence length. Each returned row is stored as a
	 * feature. Rows whose type contains 'EXON' in any case become exons renamed Exon1, Exon2 and
	 * so on; other rows become introns named by their returned type plus a running count. Features
	 * are numbered by row index from 0, unlike mergeExons, which numbers from 1. Finally the
	 * restriction map for seqNo is recomputed and saved.
	 */
	public void buildExonsAndIntrons()
	{
		AlignmentCalculator calculator = new AlignmentCalculator();
		List domain = DataManager.getFeatureManager().getFeatures(seqNo, "exon");
		Vector regions = new Vector();
		for (int i = 0; i < domain.size(); i++)
		{
			SeqFeature feature = (SeqFeature) domain.get(i);
			Vector row = new Vector();
			row.add("Exon" + (i + 1));
			row.add(new Integer(feature.getStart() + ""));
			row.add(new Integer(feature.getEnd()));
			regions.add(row);
		}
		// Each returned row is read as a type string followed by Integer start and end.
		Vector complete = calculator.fillIntrons(regions, sequence.getLength());
		List list = new ArrayList();
		int exonNumber = 0;
		int intronNumber = 0;
		for (int i = 0; i < complete.size(); i++)
		{
			Vector row = (Vector) complete.get(i);
			String type = (String) row.get(0);
			int startPos = ((Integer) row.get(1)).intValue();
			int endPos = ((Integer) row.get(2)).intValue();
			String domainName = "";
			if (type.toUpperCase().indexOf("EXON") > -1)
			{
				type = "exon";
				domainName = "Exon" + (++exonNumber);
			} else
			{
				domainName = type + (++intronNumber);
				type = "intron";
			}

			SeqFeature feature = new SeqFeature();
			feature.setType(type);
			feature.setNo(i);
			feature.setStart(startPos);
			feature.setEnd(endPos);
			feature.setVisible(true);
			feature.setName(domainName);
			feature.setSeqNo(seqNo);
			list.add(feature);
		}
		DataManager.getFeatureManager().insertFeatures(seqNo, list);
		DataManager.getRestrictionManager().update(seqNo);
		List restrictionMap = DataManager.getRestrictionManager().getMap(seqNo);
		DataManager.getRestrictionManager().save(seqNo, restrictionMap);
	}

	/**
	 * Records one exon piece covering the token at 1-based inclusive positions just after the
	 * current seqText. For example, with 10 bases collected, 'ACG' spans 11 to 13. It must run
	 * before the token is appended.
	 */
	private void addExon(String token)
	{
		int startFor = seqText.length() + 1;
		int endFor = seqText.length() + token.length();
		SeqFeature format = new SeqFeature();
		format.setType("exon");
		format.setNo(++exonNo);
		format.setStart(startFor);
		format.setEnd(endFor);
		format.setVisible(true);
		format.setName("Exon" + exonNo);
		format.setSeqNo(seqNo);
		exons.add(format);
	}

	/**
	 * Each character of the token becomes its own SNP at the position it will take once appended.
	 * SNP numbers continue from the list size, so they run 1, 2, 3 and so on across the whole
	 * page, and no new bases are set.
	 */
	private void addSnps(String token2)
	{
		for (int i = 0; i < token2.length(); i++)
		{
			MLPASnpInfo snpInfo = new MLPASnpInfo();
			snpInfo.setSNPPosition(seqText.length() + i + 1);
			snpInfo.setOldBases(token2.charAt(i) + "");
			snpInfo.setSNo(snps.size() + 1);
			snpInfo.setSelected(true);
			snpInfo.setSeqNo(seqNo);
			snps.add(snpInfo);
		}
	}

	/**
	 * Uses the same position rule as addExon. Regions are never merged, so a bold span broken by
	 * nested tags, such as <b>AC<u>G</u>T</b>, yields three adjacent regions.
	 */
	private void addRegion(String token2)
	{
		int startFor = seqText.length() + 1;
		int endFor = seqText.length() + token2.length();
		SequenceRegion format = new SequenceRegion();
		format.setSeqNo(seqNo);
		format.setRegionNo(++regionNo);
		format.setStart(startFor);
		format.setEnd(endFor);
		regions.add(format);
	}

	/**
	 * Walks the pieces in order, extending the last merged exon when a piece starts exactly one
	 * past its end and starting a new exon otherwise. A gap of even one base keeps pieces apart.
	 * Output exons are renumbered and renamed from 1, and an empty input gives an empty list.
	 */
	private List mergeExons(List exons)
	{
		List merged = new ArrayList();
		int exonNo = 0;
		SeqFeature previousExon = null;
		for (int i = 0; i < exons.size(); i++)
		{
			SeqFeature feature = (SeqFeature) exons.get(i);
			if (i == 0)
			{
				SeqFeature exon = new SeqFeature();
				exon.setType("exon");
				exon.setNo(++exonNo);
				exon.setStart(feature.getStart());
				exon.setEnd(feature.getEnd());
				exon.setVisible(true);
				exon.setName("Exon" + exonNo);
				exon.setSeqNo(seqNo);
				merged.add(exon);
				previousExon = exon;
			} else
			{
				if (previousExon.getEnd() + 1 == feature.getStart())
				{
					previousExon.setEnd(feature.getEnd());
				} else
				{
					SeqFeature exon = new SeqFeature();
					exon.setType("exon");
					exon.setNo(++exonNo);
					exon.setStart(feature.getStart());
					exon.setEnd(feature.getEnd());
					exon.setVisible(true);
					exon.setName("Exon" + exonNo);
					exon.setSeqNo(seqNo);
					merged.add(exon);
					previousExon = exon;
				}
			}
		}
		return merged;
	}

}
