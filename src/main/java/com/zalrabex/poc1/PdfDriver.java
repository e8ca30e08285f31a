/*
 * Configures and runs a MapReduce job that reads PDF files from the first argument's path, keys
 * their text lines in PdfMapper, reduces them with PdfReducer, and writes text output under the
 * second argument's path.
 */
package com.zalrabex.poc1;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.mapreduce.lib.output.MultipleOutputs;
import org.apache.hadoop.mapreduce.lib.output.TextOutputFormat;

public class PdfDriver {
	
	public static void main(String[] args) throws Exception{
		Job job = Job.getInstance();
		job.setJarByClass(PdfDriver.class);
		job.setInputFormatClass(PdfInputFormat.class);
		job.setMapperClass(PdfMapper.class);
		job.setReducerClass(PdfReducer.class);
		job.setOutputKeyClass(Text.class);
		job.setOutputValueClass(Text.class);
		// Registers five named outputs, c1 through c5, each writing Text pairs as text lines;
		// MultipleOutputs accepts only names registered here.
		for (int i = 1; i <= 5; i++){
			MultipleOutputs.addNamedOutput(job, "c" + i, TextOutputFormat.class, Text.class, Text.class);
		}
		FileInputFormat.addInputPath(job, new Path(args[0]));
		FileOutputFormat.setOutputPath(job, new Path(args[1]));
		// Stores the output directory in the configuration under the key "custom path"; this must
		// follow setOutputPath, because getOutputPath reads the value that call set.
		job.getConfiguration().set("custom path", FileOutputFormat.getOutputPath(job).toString());
		// Blocks until the job ends, printing its progress; a failed job exits the JVM with status
		// 1.
		if (!job.waitForCompletion(true)){
			System.exit(1);
		}
	}
}
