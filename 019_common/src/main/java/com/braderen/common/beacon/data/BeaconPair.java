/*
 * Pairs two beacons and orders pairs by their mean cross-dimer dG, then by their mean demerit.
 */
package com.braderen.common.beacon.data;

public class BeaconPair implements java.lang.Comparable{
		
		private Beacon  first;
		private Beacon second;
		
		
		public BeaconPair(Beacon first,Beacon second ) {
			this.first = first;
			this.second = second;
		}
		

		
		//compares the average cross dimer dG of both pairs, then the average demerit
		public int compareTo(Object o)
		{
			// Returns 1 when this pair's mean dG is lower, or when the means tie and this pair's
			// mean demerit is higher; otherwise 0. For example, dGs -4 and -6 average -5, and
			// against a pair averaging -4 (-3 and -5) this returns 1.
			BeaconPair bpj = (BeaconPair) o;
			
			
			Beacon bi = this.first;
			Beacon bj = bpj.first;
			Beacon secondi = this.second;
			Beacon secondj = bpj.second;	
			float bidg = (secondi.getCrossDimerDg()+bi.getCrossDimerDg())/2;
			float bjdg= (bj.getCrossDimerDg()+secondj.getCrossDimerDg())/2;
			if(bidg==bjdg)
			{
				
				float bidem = (secondi.getDemerit()+bi.getDemerit())/2;
				float bjdem= (bj.getDemerit()+secondj.getDemerit())/2;
				if(bjdem<bidem)
					return 1;
				else
					return 0;
				
			}
			else if(bidg>bjdg)
			{
				return 0;
			}
			else
			{
				return 1;
			}
			
			
			
		}
		public Beacon getFirst() {
			return first;
		}

		public Beacon getSecond() {
			return second;
		}
	}
