/*
 * Keys each text line by its first space-separated word, so the shuffle groups lines that share
 * that word.
 */
package com.zalrabex.poc1;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class PdfMapper extends Mapper<LongWritable,Text,Text,Text> {
	
	@Override
	public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException{
		// An empty line, or one that begins with a space, gets an empty key.
		context.write(new Text(value.toString().split(" ")[0]), value);
	}
}
