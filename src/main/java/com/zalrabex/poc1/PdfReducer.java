/*
 * Sorts patient records into five named outputs by age, gender, disease, admission date and state.
 * Each reduce call parses eight space-separated fields from one value for its key. It writes the
 * key with a tab-joined copy of those fields under the directory set as "custom path". The shared
 * MultipleOutputs is created in setup before any reduce call and closed in cleanup after the last
 * one.
 */
package com.zalrabex.poc1;

import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;
import org.apache.hadoop.mapreduce.lib.output.MultipleOutputs;

public class PdfReducer extends Reducer<Text,Text,Text,Text> {
	
	MultipleOutputs<Text, Text> mos;
	
	public void setup(Context context){
		mos = new MultipleOutputs (context);		
	}
	
	@Override
	public void reduce(Text key, Iterable<Text> values, Context context) throws IOException, InterruptedException{
		
		String[] tokens = null;
		
		// Each pass overwrites tokens, so only the last value for the key is parsed.
		for (Text val:values){
			tokens= val.toString().split(" ");
			
		}
		
		int pId = Integer.parseInt(tokens[0]);
		String pName = tokens[1];
		int pAge = Integer.parseInt(tokens[2]);
		String pGender = tokens[3];
		String pDisease = tokens[4];
		String hName = tokens[5];
		String admitDate = tokens[6]; //for date comparison, need to remove the '-' 
		String pAdd = tokens[7]; //for getting state, need to separate out with regards to comma
		StringTokenizer st;
		
		// for getting the date of admission
		st = new StringTokenizer(admitDate,"-");
		// Joining the dash-separated parts turns a date like 2015-04-15 into 20150415, so date
		// ranges become plain integer comparisons.
		String s = st.nextToken();
		while(st.hasMoreTokens()){
			s = s + st.nextToken();						
		}
		
		int aDate = Integer.parseInt(s);
		
		st= new StringTokenizer(pAdd,",");
		String State = null;
		//for getting the state
		while(st.hasMoreTokens()){
			// Keeps the last comma-separated part of the address as the state.
			State = st.nextToken();
		}
		
			
		Text output_key = new Text(pId+""); //string concatenated with int
		Text output_value = new Text (pName + "\t" + pAge + "\t" + pGender + "\t" + pDisease + "\t" + hName + "\t" + admitDate + "\t" + pAdd) ;
		
		Configuration conf = context.getConfiguration();
        
		String cPath = conf.get("custom path");
		//conditions for dividing the problem in 5 cases
		if((pAge>35) && pGender.equals("Male")){
			if(pDisease.equals("Cancer") || pDisease.equals("TB")){
				mos.write("c1", output_key, output_value, cPath+"/EmergencyCareSection");
			}
			else{
				if(aDate>=20150401 && aDate<=20150731){
					mos.write("c2", output_key, output_value, cPath+"/SeasonalCareSection");
				}
				else{
					mos.write("c5", output_key, output_value, cPath+"/GeneralCareSection");
				}
			}
		}
		else if(pAge>50)
		{
			if(State.equals("Jarkhand")){
				mos.write("c3", output_key, output_value, cPath+"/DengueCareSection");
			}
			else
			{
				if(aDate>=20150901 && aDate<=20151231){
					mos.write("c4", output_key, output_value, cPath+"/WinterSeasonalCareSection");
				}
				else{
					mos.write("c5", output_key, output_value, cPath+"/GeneralCareSection");
				}
			}
		}
		else{
			mos.write("c5", output_key, output_value, cPath+"/GeneralCareSection");
		}		
	}
	
	
	protected void cleanup (Context context) throws IOException, InterruptedException {
		
        mos.close(); 
    }
}
