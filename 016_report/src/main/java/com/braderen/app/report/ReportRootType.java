/*
 * Declares the nested content model of a report: a root holding a list of application reports.
 * Each report has a header, footer, sequence, search and BLAST parameters, probes, primer pairs, a
 * multiplex set and a few String fields. Every leaf value is a String, and every repeated child
 * comes back as a raw java.util.List with no setter. Many groups share one shape, a title plus a
 * list of parameters or properties, yet each is its own interface with no common supertype, so
 * code cannot handle them through one type. ObjectFactory registers and constructs the
 * implementation of each interface.
 */
package com.braderen.app.report;

public interface ReportRootType {


	/**
	 * Raw List with no setter, so the compiler fixes no element type and readers must cast
	 * entries; this interface offers no way to replace the collection as a whole.
	 */
	public java.util.List getAppReport();

	/**
	 * One application report. Single children such as header, sequence and probes each have a
	 * getter and setter pair, while primer pairs come as a List.
	 */
	public interface AppReportType {


		public java.lang.String getReportComments();

		public void setReportComments(java.lang.String reportComments);

		/**
		 * A List here, although PrimerPairsType itself holds just one PrimerPairType through
		 * getPrimerPair.
		 */
		public java.util.List getPrimerPairs();

		/**
		 * Returns the SearchParametersType nested in AppReportType, not the same-named one nested
		 * in ProbesType.
		 */
		public com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType getSearchParameters();

		public void setSearchParameters(com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType searchParameters);

		public com.braderen.app.report.ReportRootType.AppReportType.SequenceType getSequence();

		public void setSequence(com.braderen.app.report.ReportRootType.AppReportType.SequenceType sequence);

		public com.braderen.app.report.ReportRootType.AppReportType.FooterType getFooter();

		public void setFooter(com.braderen.app.report.ReportRootType.AppReportType.FooterType footer);

		public com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType getBlastSearchParameters();

		public void setBlastSearchParameters(com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType blastSearchParameters);

		public com.braderen.app.report.ReportRootType.AppReportType.ProbesType getProbes();

		public void setProbes(com.braderen.app.report.ReportRootType.AppReportType.ProbesType probes);

		/**
		 * Sequence length is kept as a String here and again in SequenceType.getLength; nothing in
		 * these interfaces keeps the two equal or checks that either is numeric.
		 */
		public java.lang.String getSeqLength();

		public void setSeqLength(java.lang.String seqLength);

		public java.lang.String getPageFormat();

		public void setPageFormat(java.lang.String pageFormat);

		public com.braderen.app.report.ReportRootType.AppReportType.HeaderType getHeader();

		public void setHeader(com.braderen.app.report.ReportRootType.AppReportType.HeaderType header);

		public com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType getMultiplexSet();

		public void setMultiplexSet(com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType multiplexSet);

		/**
		 * Describes the input sequence through its definition, accession number and length, plus
		 * an oligo group and a feature group.
		 */
		public interface SequenceType {


			public java.lang.String getDefinition();

			public void setDefinition(java.lang.String definition);

			public java.lang.String getAccessionNo();

			public void setAccessionNo(java.lang.String accessionNo);

			public java.lang.String getLength();

			public void setLength(java.lang.String length);

			public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType getOligos();

			public void setOligos(com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType oligos);

			public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType getFeatures();

			public void setFeatures(com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType features);

			/**
			 * Wrapper whose only member is the oligo list.
			 */
			public interface OligosType {


				public java.util.List getOligo();

				/**
				 * Sequence, length and startPosition are independent Strings, so a length that
				 * disagrees with the sequence text is not caught at this level.
				 */
				public interface OligoType {


					public java.lang.String getSequence();

					public void setSequence(java.lang.String sequence);

					public java.lang.String getLength();

					public void setLength(java.lang.String length);

					public java.lang.String getStartPosition();

					public void setStartPosition(java.lang.String startPosition);

					public java.lang.String getName();

					public void setName(java.lang.String name);

				}

			}
			public interface FeaturesType {


				public java.util.List getFeature();

				/**
				 * Start and end positions are Strings with no declared ordering, so a caller
				 * comparing them must parse them and handle non-numeric text itself.
				 */
				public interface FeatureType {


					public java.lang.String getStartPosition();

					public void setStartPosition(java.lang.String startPosition);

					public java.lang.String getName();

					public void setName(java.lang.String name);

					public java.lang.String getQualifier();

					public void setQualifier(java.lang.String qualifier);

					public java.lang.String getEndPosition();

					public void setEndPosition(java.lang.String endPosition);

				}

			}
		}
		/**
		 * Top-level search parameters of a report; its only child is one ReactionConditionsType.
		 */
		public interface SearchParametersType {


			public com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType getReactionConditions();

			public void setReactionConditions(com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType reactionConditions);

			/**
			 * A title plus a raw parameter list, the same shape as the primer, probe and BLAST
			 * parameter groups but unrelated to them by type.
			 */
			public interface ReactionConditionsType {


				public java.lang.String getTitle();

				public void setTitle(java.lang.String title);

				public java.util.List getParameter();

			}

		}
		/**
		 * Probe section: a description, a raw probe list and one nested search-parameter group.
		 */
		public interface ProbesType {


			public com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType getSearchParameters();

			public void setSearchParameters(com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType searchParameters);

			public java.util.List getProbe();

			public java.lang.String getDescription();

			public void setDescription(java.lang.String description);

			/**
			 * Shares its simple name with AppReportType.SearchParametersType but is a separate
			 * interface, so neither can stand in for the other and code must refer to each by its
			 * qualified name.
			 */
			public interface SearchParametersType {


				public com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType getProbeSearchParams();

				public void setProbeSearchParams(com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType probeSearchParams);

				public interface ProbeSearchParamsType {


					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

					public java.util.List getParameter();

				}

			}
		}
		/**
		 * Holds exactly one primer pair and one set of primer search parameters, each through a
		 * getter and setter.
		 */
		public interface PrimerPairsType {


			public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType getPrimerPair();

			public void setPrimerPair(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType primerPair);

			public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType getPrimerSearchParams();

			public void setPrimerSearchParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType primerSearchParams);

			/**
			 * Five groups, each stored through its own getter and setter pair, none of them a
			 * List.
			 */
			public interface PrimerSearchParamsType {


				public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType getAdvPrimerParams();

				public void setAdvPrimerParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType advPrimerParams);

				public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType getPrimerParams();

				public void setPrimerParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType primerParams);

				public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType getAdvProductParams();

				public void setAdvProductParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType advProductParams);

				public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType getProductParams();

				public void setProductParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType productParams);

				public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType getSearchOptions();

				public void setSearchOptions(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType searchOptions);

				/**
				 * This and the four sibling interfaces below declare identical members, a title
				 * plus a raw parameter list, yet have no common supertype, so shared handling has
				 * to be written once per type.
				 */
				public interface SearchOptionsType {


					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

					public java.util.List getParameter();

				}
				public interface ProductParamsType {


					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

					public java.util.List getParameter();

				}
				public interface PrimerParamsType {


					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

					public java.util.List getParameter();

				}
				/**
				 * Kept apart from ProductParamsType, so basic and advanced product settings go
				 * into different slots, setProductParams and setAdvProductParams.
				 */
				public interface AdvProductParamsType {


					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

					public java.util.List getParameter();

				}
				/**
				 * Same split as for product settings: advanced primer settings sit in their own
				 * slot beside PrimerParamsType.
				 */
				public interface AdvPrimerParamsType {


					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

					public java.util.List getParameter();

				}
			}
			/**
			 * One pair: a single amplicon, a raw primer list and a String description.
			 */
			public interface PrimerPairType {


				public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType getAmplicon();

				public void setAmplicon(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType amplicon);

				public java.util.List getPrimer();

				public java.lang.String getDescription();

				public void setDescription(java.lang.String description);

				/**
				 * A title plus a raw property list, matching PrimerType, ProbeType and
				 * MultiplexSetType in shape.
				 */
				public interface AmpliconType {


					public java.util.List getProperty();

					public java.lang.String getTitle();

					public void setTitle(java.lang.String title);

				}

			}
		}
		/**
		 * Multiplex set summary, again a title with a raw property list and no setter for the
		 * list.
		 */
		public interface MultiplexSetType {


			public java.util.List getProperty();

			public java.lang.String getTitle();

			public void setTitle(java.lang.String title);

		}
		/**
		 * seqAccNo repeats the accession number also held by SequenceType.getAccessionNo; the two
		 * are stored separately and nothing here keeps them in step.
		 */
		public interface HeaderType {


			public java.lang.String getReportTitle();

			public void setReportTitle(java.lang.String reportTitle);

			public java.lang.String getSeqAccNo();

			public void setSeqAccNo(java.lang.String seqAccNo);

			public java.lang.String getProjectName();

			public void setProjectName(java.lang.String projectName);

			public java.lang.String getAuthor();

			public void setAuthor(java.lang.String author);

		}
		/**
		 * The date is a plain String, so its format is whatever the writer supplied; nothing
		 * parses or validates it here.
		 */
		public interface FooterType {


			public java.lang.String getDate();

			public void setDate(java.lang.String date);

			public java.lang.String getCompanyTag();

			public void setCompanyTag(java.lang.String companyTag);

		}
		public interface BlastSearchParametersType {


			public com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType getCompleteSeqBlastParam();

			public void setCompleteSeqBlastParam(com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType completeSeqBlastParam);

			public interface CompleteSeqBlastParamType {


				public java.lang.String getTitle();

				public void setTitle(java.lang.String title);

				/**
				 * A raw List like every other parameter list in this model; entries are untyped
				 * until cast.
				 */
				public java.util.List getParameter();

			}

		}
	}
}
