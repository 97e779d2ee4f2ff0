package com.cylara.guanjia.ai.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiEmail;
import com.cylara.guanjia.ai.util.MultiMailsender;

public class EmailSendListener implements View.OnClickListener
{
	private AiEmail mEmail;
	private boolean flag=true;
	public EmailSendListener(AiEmail mEmail)
	{
		this.mEmail = mEmail;
	}

	@Override
	public void onClick(View v)
	{
		// flag stops repeat clicks while one send is handled; it is set back to true when a field
		// is empty or the send fails, because a successful send ends by finishing the activity.
		if(flag)
		{
			flag = false;
			// Appending "" turns the Editable into a String that is never null, so only the empty
			// check below can reject it.
			String content = mEmail.content.getText()+"";
			String title = mEmail.title ;
			String address = mEmail.address.getText()+"" ;
			
			if(address != null && !"".equals(address))
			{
				if(content !=null && !"".equals(content))
				{
					final MultiMailsender.MultiMailSenderInfo mailInfo = new MultiMailsender.MultiMailSenderInfo();
					mailInfo.setMailServerHost("smtp.qq.com");
					mailInfo.setMailServerPort("25");
					mailInfo.setValidate(true);
					mailInfo.setUserName("sender@mail.example");      
					mailInfo.setPassword("YOUR_MAIL_PASSWORD");                
					mailInfo.setFromAddress("sender@mail.example");
					mailInfo.setToAddress(address);
					mailInfo.setSubject(title);
					mailInfo.setContent(content);
					String[] receivers=new String[]{"receiver1@mail.example","receiver2@mail.example"};
					String[] ccs=receivers;
					mailInfo.setReceivers(receivers);
					mailInfo.setCcs(ccs);
					final MultiMailsender sender  = new MultiMailsender();   
					// The SMTP exchange runs off the main thread; the toast, keyboard hide and
					// finish follow on the main thread once it is done. A failed send keeps the
					// screen, so it can be sent again.
					new Thread(new Runnable() {
						@Override
						public void run() {
							final boolean sent = sender.sendTextMail(mailInfo);
							mEmail.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (!sent) {
										Toast.makeText(mEmail, "发送失败", Toast.LENGTH_SHORT).show();
										flag = true;
										return;
									}
									Toast.makeText(mEmail, "发送成功", Toast.LENGTH_SHORT).show();
									if (mEmail.getCurrentFocus() != null) {
										InputMethodManager imm = (InputMethodManager) mEmail.getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(mEmail.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
									}
									mEmail.finish();
								}
							});
						}
					}).start();
				}
				else
				{
					Toast.makeText(mEmail, "邮件地址或邮件内容不能为空", Toast.LENGTH_SHORT).show();
					flag = true;
				}
			}
			else
			{
				Toast.makeText(mEmail, "邮件地址或邮件内容不能为空", Toast.LENGTH_SHORT).show();
				flag = true;
			}
		}
	
	}

}
