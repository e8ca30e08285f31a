/*
 * Turns each PDF file into records, one for each line of its extracted text, keyed by the line's
 * 1-based number.
 */
package com.zalrabex.poc1;

import java.io.IOException;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.InputSplit;
import org.apache.hadoop.mapreduce.JobContext;
import org.apache.hadoop.mapreduce.RecordReader;
import org.apache.hadoop.mapreduce.TaskAttemptContext;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.FileSplit;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class PdfInputFormat extends FileInputFormat<LongWritable, Text> {
	
	/**
	 * A PDF can't be parsed from an arbitrary byte offset, so each file goes whole to a single
	 * mapper.
	 */
	@Override
	protected boolean isSplitable(JobContext context, Path file){
		return false;
	}
	
	@Override
	public RecordReader<LongWritable, Text> createRecordReader(InputSplit split, TaskAttemptContext context){
		return new RecordReader<LongWritable, Text>(){
			String[] lines;
			// Starting at -1 lets the first nextKeyValue call move the index to 0.
			int i = -1;
			
			public void initialize(InputSplit split, TaskAttemptContext context) throws IOException{
				Path path = ((FileSplit) split).getPath();
				// Loads the whole document and extracts all of its text at once; the stream and
				// the document are both closed before any record is read.
				try (FSDataInputStream in = path.getFileSystem(context.getConfiguration()).open(path); PDDocument doc = PDDocument.load(in)){
					// \R matches any line break, such as \n, \r\n or \r, so mixed line endings
					// still give one entry per line.
					lines = new PDFTextStripper().getText(doc).split("\\R");
				}
			}
			
			public boolean nextKeyValue(){
				return ++i < lines.length;
			}
			
			public LongWritable getCurrentKey(){
				return new LongWritable(i + 1);
			}
			
			public Text getCurrentValue(){
				return new Text(lines[i]);
			}
			
			public float getProgress(){
				// With 4 lines, progress reads 0/4 at the first record and 3/4 at the last, and
				// 4/4 once nextKeyValue returns false.
				return (float) i / lines.length;
			}
			
			public void close(){
			}
		};
	}
}
